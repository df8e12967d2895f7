/*
 * Binds fragment_detail_promotion to sixteen typed views. They cover the back button, the WebView
 * body, the image and document RecyclerViews with their labels, a pager indicator and its
 * container, a share card, a scroll container, the status view and the title texts. bind looks
 * them up one by one in field order and returns only when all sixteen exist, throwing on the first
 * gap. The inflate overloads only inflate and delegate to bind, so bind is the single place where
 * the layout and this class must agree.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomCardView;
import ru.talneren.superdom.presentation.widget.global.StatusView;
import ru.talneren.superdom.presentation.widget.global.scrolling_pager_indicator.ScrollingPagerIndicator;

/** Holds the views of fragment_detail_promotion. */
public final class FragmentDetailPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final WebView body;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final RecyclerView documentsRecycler;

  @NonNull
  public final TextView documentsTextView;

  /**
   * Typed as plain View, so only View methods are available on this field without a cast.
   */
  @NonNull
  public final View headerSeparator;

  /**
   * bind fetches imageIndicator alongside imagesRecycler and pagerIndicatorContainer but never
   * connects the indicator to the recycler, so that wiring is left to the caller.
   */
  @NonNull
  public final ScrollingPagerIndicator imageIndicator;

  @NonNull
  public final RecyclerView imagesRecycler;

  @NonNull
  public final FrameLayout pagerIndicatorContainer;

  @NonNull
  public final RecyclerView participatingPromotionRecycler;

  @NonNull
  public final TextView participatingPromotionText;

  @NonNull
  public final NestedScrollView scrollableContent;

  @NonNull
  public final CustomCardView shareCardView;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The parameters are positional and many share a type (three RecyclerViews and four TextViews).
   * A reordered call still compiles while assigning views to the wrong fields, so keep this order
   * in step with bind's return statement.
   */
  private FragmentDetailPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull WebView body, @NonNull LinearLayout buttonsContainer,
      @NonNull RecyclerView documentsRecycler, @NonNull TextView documentsTextView,
      @NonNull View headerSeparator, @NonNull ScrollingPagerIndicator imageIndicator,
      @NonNull RecyclerView imagesRecycler, @NonNull FrameLayout pagerIndicatorContainer,
      @NonNull RecyclerView participatingPromotionRecycler,
      @NonNull TextView participatingPromotionText, @NonNull NestedScrollView scrollableContent,
      @NonNull CustomCardView shareCardView, @NonNull StatusView statusView,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.body = body;
    this.buttonsContainer = buttonsContainer;
    this.documentsRecycler = documentsRecycler;
    this.documentsTextView = documentsTextView;
    this.headerSeparator = headerSeparator;
    this.imageIndicator = imageIndicator;
    this.imagesRecycler = imagesRecycler;
    this.pagerIndicatorContainer = pagerIndicatorContainer;
    this.participatingPromotionRecycler = participatingPromotionRecycler;
    this.participatingPromotionText = participatingPromotionText;
    this.scrollableContent = scrollableContent;
    this.shareCardView = shareCardView;
    this.statusView = statusView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding manually means bind always receives the LinearLayout
    // root. Inflating attached would hand back the parent and break bind's cast.
    View root = inflater.inflate(R.layout.fragment_detail_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailPromotionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is rewritten before each one. A layout missing both body
    // and title therefore reports only body, the first of them reached.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.body;
      WebView body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = rootView.findViewById(id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.documentsRecycler;
      RecyclerView documentsRecycler = rootView.findViewById(id);
      if (documentsRecycler == null) {
        break missingId;
      }

      id = R.id.documentsTextView;
      TextView documentsTextView = rootView.findViewById(id);
      if (documentsTextView == null) {
        break missingId;
      }

      id = R.id.headerSeparator;
      View headerSeparator = rootView.findViewById(id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.id.imageIndicator;
      ScrollingPagerIndicator imageIndicator = rootView.findViewById(id);
      if (imageIndicator == null) {
        break missingId;
      }

      id = R.id.imagesRecycler;
      RecyclerView imagesRecycler = rootView.findViewById(id);
      if (imagesRecycler == null) {
        break missingId;
      }

      id = R.id.pagerIndicatorContainer;
      FrameLayout pagerIndicatorContainer = rootView.findViewById(id);
      if (pagerIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.participatingPromotionRecycler;
      RecyclerView participatingPromotionRecycler = rootView.findViewById(id);
      if (participatingPromotionRecycler == null) {
        break missingId;
      }

      id = R.id.participatingPromotionText;
      TextView participatingPromotionText = rootView.findViewById(id);
      if (participatingPromotionText == null) {
        break missingId;
      }

      id = R.id.scrollableContent;
      NestedScrollView scrollableContent = rootView.findViewById(id);
      if (scrollableContent == null) {
        break missingId;
      }

      id = R.id.shareCardView;
      CustomCardView shareCardView = rootView.findViewById(id);
      if (shareCardView == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // This is reached only when all sixteen lookups passed. The cast requires the layout root to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new FragmentDetailPromotionBinding((LinearLayout) rootView, backButton, body,
          buttonsContainer, documentsRecycler, documentsTextView, headerSeparator, imageIndicator,
          imagesRecycler, pagerIndicatorContainer, participatingPromotionRecycler,
          participatingPromotionText, scrollableContent, shareCardView, statusView, subtitle,
          title);
    }
    // getResourceName turns the int id back into a package:id/name string, for example one ending
    // in id/shareCardView when that card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
