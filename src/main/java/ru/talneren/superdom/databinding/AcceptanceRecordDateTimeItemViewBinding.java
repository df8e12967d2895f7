/*
 * Holds typed references to the views of the acceptance_record_date_time_item_view layout so
 * callers can reach them without repeated lookups. Both inflate methods end in bind. Callers can
 * also pass an already inflated view straight to bind. bind looks up each required child by id in
 * a fixed order and builds the instance only if every lookup succeeds. Otherwise it throws with
 * the resource name of the first id it could not find. Every field is final, and each one points
 * into the same view tree that getRoot returns.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;

public final class AcceptanceRecordDateTimeItemViewBinding implements ViewBinding {
  /**
   * Holds the same object as acceptanceRecordDateTimeItemView, but it is private and reachable
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the layout root itself rather than a child, because bind assigns the cast root view
   * here.
   */
  @NonNull
  public final ConstraintLayout acceptanceRecordDateTimeItemView;

  @NonNull
  public final RecyclerView datesRecycler;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final TextView multiplyAcceptanceInfo;

  @NonNull
  public final LinearLayout placeInfoContainer;

  @NonNull
  public final TextView placeInfoSubtitle;

  @NonNull
  public final TextView placeInfoTitle;

  @NonNull
  public final ProgressBar timeLoadingProgressBar;

  @NonNull
  public final FrameLayout timesContainer;

  @NonNull
  public final RecyclerView timesRecycler;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * each argument was found.
   */
  private AcceptanceRecordDateTimeItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout acceptanceRecordDateTimeItemView,
      @NonNull RecyclerView datesRecycler, @NonNull ImageView image,
      @NonNull CardView imageContainer, @NonNull TextView multiplyAcceptanceInfo,
      @NonNull LinearLayout placeInfoContainer, @NonNull TextView placeInfoSubtitle,
      @NonNull TextView placeInfoTitle, @NonNull ProgressBar timeLoadingProgressBar,
      @NonNull FrameLayout timesContainer, @NonNull RecyclerView timesRecycler,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptanceRecordDateTimeItemView = acceptanceRecordDateTimeItemView;
    this.datesRecycler = datesRecycler;
    this.image = image;
    this.imageContainer = imageContainer;
    this.multiplyAcceptanceInfo = multiplyAcceptanceInfo;
    this.placeInfoContainer = placeInfoContainer;
    this.placeInfoSubtitle = placeInfoSubtitle;
    this.placeInfoTitle = placeInfoTitle;
    this.timeLoadingProgressBar = timeLoadingProgressBar;
    this.timesContainer = timesContainer;
    this.timesRecycler = timesRecycler;
    this.title = title;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes then have no parent to build layout
   * parameters from, and the view is attached nowhere.
   */
  @NonNull
  public static AcceptanceRecordDateTimeItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptanceRecordDateTimeItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build the root's layout parameters from it. Forcing
    // attach to false makes the inflater return this layout's root rather than the parent, so bind
    // always gets the right view.
    View root = inflater.inflate(R.layout.acceptance_record_date_time_item_view, parent, false);
    // When attachToParent is true the parent argument is dereferenced, so callers pass a non-null
    // parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptanceRecordDateTimeItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup and throws ClassCastException if the given view is not a
      // ConstraintLayout.
      ConstraintLayout acceptanceRecordDateTimeItemView = (ConstraintLayout) rootView;

      // Each step stores the id first, so a break leaves id naming the missing view. When several
      // views are absent, the order of these steps decides which one is reported.
      id = R.id.datesRecycler;
      RecyclerView datesRecycler = rootView.findViewById(id);
      if (datesRecycler == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      CardView imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.multiply_acceptance_info;
      TextView multiplyAcceptanceInfo = rootView.findViewById(id);
      if (multiplyAcceptanceInfo == null) {
        break missingId;
      }

      id = R.id.placeInfoContainer;
      LinearLayout placeInfoContainer = rootView.findViewById(id);
      if (placeInfoContainer == null) {
        break missingId;
      }

      id = R.id.placeInfoSubtitle;
      TextView placeInfoSubtitle = rootView.findViewById(id);
      if (placeInfoSubtitle == null) {
        break missingId;
      }

      id = R.id.placeInfoTitle;
      TextView placeInfoTitle = rootView.findViewById(id);
      if (placeInfoTitle == null) {
        break missingId;
      }

      id = R.id.timeLoadingProgressBar;
      ProgressBar timeLoadingProgressBar = rootView.findViewById(id);
      if (timeLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.timesContainer;
      FrameLayout timesContainer = rootView.findViewById(id);
      if (timesContainer == null) {
        break missingId;
      }

      id = R.id.timesRecycler;
      RecyclerView timesRecycler = rootView.findViewById(id);
      if (timesRecycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views. The root is passed twice because it
      // fills both rootView and acceptanceRecordDateTimeItemView.
      return new AcceptanceRecordDateTimeItemViewBinding((ConstraintLayout) rootView,
          acceptanceRecordDateTimeItemView, datesRecycler, image, imageContainer,
          multiplyAcceptanceInfo, placeInfoContainer, placeInfoSubtitle, placeInfoTitle,
          timeLoadingProgressBar, timesContainer, timesRecycler, title);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, when the
    // first lookup fails the message ends in id/datesRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate methods return bind's result directly, so this exception escapes through them
    // as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
