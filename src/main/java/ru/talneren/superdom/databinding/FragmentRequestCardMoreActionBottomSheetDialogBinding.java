/*
 * Wraps the bottom sheet layout that offers two text actions, cancelFavours and
 * changeDateTimeButton, under a LinearLayout root. inflate builds the tree and bind resolves both
 * texts by id, throwing if either is absent, so a constructed binding always has both views.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;

/** Holds the views of fragment_request_card_more_action_bottom_sheet_dialog, the request card's
    "more" sheet. */
public final class FragmentRequestCardMoreActionBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelFavours;

  @NonNull
  public final TextView changeDateTimeButton;

  /**
   * Private; instances come only from bind, which has already checked that both views exist.
   */
  private FragmentRequestCardMoreActionBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelFavours, @NonNull TextView changeDateTimeButton) {
    this.rootView = rootView;
    this.cancelFavours = cancelFavours;
    this.changeDateTimeButton = changeDateTimeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestCardMoreActionBottomSheetDialogBinding inflate(@NonNull
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestCardMoreActionBottomSheetDialogBinding inflate(@NonNull
      LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root and can be cast in bind;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_request_card_more_action_bottom_sheet_dialog,
        parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestCardMoreActionBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure message names the view that was not found.
    int id;
    missingId: {
      id = R.id.cancelFavours;
      TextView cancelFavours = rootView.findViewById(id);
      if (cancelFavours == null) {
        break missingId;
      }

      id = R.id.changeDateTimeButton;
      TextView changeDateTimeButton = rootView.findViewById(id);
      if (changeDateTimeButton == null) {
        break missingId;
      }

      return new FragmentRequestCardMoreActionBottomSheetDialogBinding((LinearLayout) rootView,
          cancelFavours, changeDateTimeButton);
    }
    // cancelFavours is checked first, so if both views are missing only it is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
