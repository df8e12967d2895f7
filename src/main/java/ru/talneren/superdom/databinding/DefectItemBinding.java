/*
 * Gives typed access to a CustomCardView-rooted item with a buttons container, category, deadline,
 * description, status and title texts, an image list and a status image. Both inflate overloads
 * funnel into bind. bind resolves the eight child ids in a fixed order and returns a binding only
 * when every one is found.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomCardView;

/** Holds the views of defect_item. */
public final class DefectItemBinding implements ViewBinding {
  @NonNull
  private final CustomCardView rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final TextView deadlineText;

  @NonNull
  public final TextView descriptionText;

  /**
   * bind only finds this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView imagesRecycler;

  @NonNull
  public final ImageView statucIndicator;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final TextView titleText;

  /**
   * Private; bind calls it only after all eight lookups returned non-null views.
   */
  private DefectItemBinding(@NonNull CustomCardView rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull TextView categoryTitle,
      @NonNull TextView deadlineText, @NonNull TextView descriptionText,
      @NonNull RecyclerView imagesRecycler, @NonNull ImageView statucIndicator,
      @NonNull TextView statusTitle, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.categoryTitle = categoryTitle;
    this.deadlineText = deadlineText;
    this.descriptionText = descriptionText;
    this.imagesRecycler = imagesRecycler;
    this.statucIndicator = statucIndicator;
    this.statusTitle = statusTitle;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CustomCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DefectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params apply. If attachToParent is true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.defect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefectItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id set to that view. So a
    // missing imagesRecycler reports imagesRecycler even if statusTitle is also missing.
    missingId: {
      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = rootView.findViewById(id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.categoryTitle;
      TextView categoryTitle = rootView.findViewById(id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.deadlineText;
      TextView deadlineText = rootView.findViewById(id);
      if (deadlineText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.imagesRecycler;
      RecyclerView imagesRecycler = rootView.findViewById(id);
      if (imagesRecycler == null) {
        break missingId;
      }

      id = R.id.statucIndicator;
      ImageView statucIndicator = rootView.findViewById(id);
      if (statucIndicator == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      TextView statusTitle = rootView.findViewById(id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a CustomCardView root; otherwise ClassCastException is thrown after all
      // children were found.
      return new DefectItemBinding((CustomCardView) rootView, buttonsContainer, categoryTitle,
          deadlineText, descriptionText, imagesRecycler, statucIndicator, statusTitle, titleText);
    }
    // The message gives the missing id's package:type/name form from getResourceName rather than
    // its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
