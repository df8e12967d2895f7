/*
 * Binds the item_construction_body layout, a RelativeLayout root with a title InfoItem, a
 * building-progress section, photo report and album views, and show-broadcast controls. Both
 * inflate overloads hand the inflated root to bind. bind checks ids in a fixed order and builds a
 * nested BuildingProgressLayoutBinding from the included building-progress view. The first missing
 * id aborts binding with a NullPointerException that carries its resource name.
 * constructionBodyRelativeLayout is not looked up; it is the root itself. So the finished object
 * holds the root, the nested binding and ten located views.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.design_system.info_item.InfoItem;

public final class ItemConstructionBodyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowRightImageView;

  /**
   * Holds a nested binding for the view found under the buildingProgress id, not a view. The views
   * inside that section are reached through this binding's own fields.
   */
  @NonNull
  public final BuildingProgressLayoutBinding buildingProgress;

  @NonNull
  public final FrameLayout buildingProgressContainer;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout constructionBodyRelativeLayout;

  @NonNull
  public final ImageView iconShowBroadcastImageView;

  @NonNull
  public final RecyclerView photoAlbumsRecyclerView;

  @NonNull
  public final FrameLayout photoReportContainerFrameLayout;

  @NonNull
  public final TextView photoReportTextView;

  @NonNull
  public final TextView showAllPhotosTextView;

  @NonNull
  public final FrameLayout showBroadcastFrameLayout;

  @NonNull
  public final TextView showBroadcastTextView;

  @NonNull
  public final InfoItem titleInfoItem;

  private ItemConstructionBodyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowRightImageView,
      @NonNull BuildingProgressLayoutBinding buildingProgress,
      @NonNull FrameLayout buildingProgressContainer,
      @NonNull RelativeLayout constructionBodyRelativeLayout,
      @NonNull ImageView iconShowBroadcastImageView,
      @NonNull RecyclerView photoAlbumsRecyclerView,
      @NonNull FrameLayout photoReportContainerFrameLayout, @NonNull TextView photoReportTextView,
      @NonNull TextView showAllPhotosTextView, @NonNull FrameLayout showBroadcastFrameLayout,
      @NonNull TextView showBroadcastTextView, @NonNull InfoItem titleInfoItem) {
    this.rootView = rootView;
    this.arrowRightImageView = arrowRightImageView;
    this.buildingProgress = buildingProgress;
    this.buildingProgressContainer = buildingProgressContainer;
    this.constructionBodyRelativeLayout = constructionBodyRelativeLayout;
    this.iconShowBroadcastImageView = iconShowBroadcastImageView;
    this.photoAlbumsRecyclerView = photoAlbumsRecyclerView;
    this.photoReportContainerFrameLayout = photoReportContainerFrameLayout;
    this.photoReportTextView = photoReportTextView;
    this.showAllPhotosTextView = showAllPhotosTextView;
    this.showBroadcastFrameLayout = showBroadcastFrameLayout;
    this.showBroadcastTextView = showBroadcastTextView;
    this.titleInfoItem = titleInfoItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConstructionBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller places getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConstructionBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens through addView, so a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_construction_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConstructionBodyBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The order of these checks decides which id appears in the error when several views are
      // missing. arrowRightImageView is reported first.
      id = R.id.arrowRightImageView;
      ImageView arrowRightImageView = rootView.findViewById(id);
      if (arrowRightImageView == null) {
        break missingId;
      }

      id = R.id.buildingProgress;
      // Kept as a plain View because it is passed to BuildingProgressLayoutBinding.bind rather
      // than stored. The null check here covers only the outer view, not what is inside it.
      View buildingProgress = rootView.findViewById(id);
      if (buildingProgress == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Anything this call throws surfaces ahead of any
      // missing-view error for the ids checked below.
      BuildingProgressLayoutBinding binding_buildingProgress = BuildingProgressLayoutBinding.bind(buildingProgress);

      id = R.id.buildingProgressContainer;
      FrameLayout buildingProgressContainer = rootView.findViewById(id);
      if (buildingProgressContainer == null) {
        break missingId;
      }

      // Taken straight from the root without a lookup. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout. id still holds buildingProgressContainer's id at this
      // point.
      RelativeLayout constructionBodyRelativeLayout = (RelativeLayout) rootView;

      id = R.id.iconShowBroadcastImageView;
      ImageView iconShowBroadcastImageView = rootView.findViewById(id);
      if (iconShowBroadcastImageView == null) {
        break missingId;
      }

      id = R.id.photoAlbumsRecyclerView;
      // The found view must be a RecyclerView for this assignment to succeed.
      RecyclerView photoAlbumsRecyclerView = rootView.findViewById(id);
      if (photoAlbumsRecyclerView == null) {
        break missingId;
      }

      id = R.id.photoReportContainerFrameLayout;
      FrameLayout photoReportContainerFrameLayout = rootView.findViewById(id);
      if (photoReportContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.photoReportTextView;
      TextView photoReportTextView = rootView.findViewById(id);
      if (photoReportTextView == null) {
        break missingId;
      }

      id = R.id.showAllPhotosTextView;
      TextView showAllPhotosTextView = rootView.findViewById(id);
      if (showAllPhotosTextView == null) {
        break missingId;
      }

      id = R.id.showBroadcastFrameLayout;
      FrameLayout showBroadcastFrameLayout = rootView.findViewById(id);
      if (showBroadcastFrameLayout == null) {
        break missingId;
      }

      id = R.id.showBroadcastTextView;
      TextView showBroadcastTextView = rootView.findViewById(id);
      if (showBroadcastTextView == null) {
        break missingId;
      }

      id = R.id.titleInfoItem;
      // Last check. Getting past it means every located view and the nested binding exist.
      InfoItem titleInfoItem = rootView.findViewById(id);
      if (titleInfoItem == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as constructionBodyRelativeLayout, and passes the
      // nested binding in place of the raw buildingProgress view.
      return new ItemConstructionBodyBinding((RelativeLayout) rootView, arrowRightImageView,
          binding_buildingProgress, buildingProgressContainer, constructionBodyRelativeLayout,
          iconShowBroadcastImageView, photoAlbumsRecyclerView, photoReportContainerFrameLayout,
          photoReportTextView, showAllPhotosTextView, showBroadcastFrameLayout,
          showBroadcastTextView, titleInfoItem);
    }
    // Only reached by a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
