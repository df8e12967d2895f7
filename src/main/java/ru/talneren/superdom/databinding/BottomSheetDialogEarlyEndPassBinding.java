/*
 * Gives typed access to a LinearLayout whose four TextViews show parking, video and total amounts
 * plus a return action. Callers obtain it from either inflate overload or from bind on an existing
 * view. Every route goes through bind, which checks the four ids in field order and fails on the
 * first absent one instead of returning a partial binding.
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

/** Holds the views of bottom_sheet_dialog_early_end_pass, the pass-end-early sheet. */
public final class BottomSheetDialogEarlyEndPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView parkingAmount;

  @NonNull
  public final TextView returnButton;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView videoAmount;

  /**
   * Private, so every instance has passed bind's checks and none of the four views is null.
   */
  private BottomSheetDialogEarlyEndPassBinding(@NonNull LinearLayout rootView,
      @NonNull TextView parkingAmount, @NonNull TextView returnButton,
      @NonNull TextView totalAmount, @NonNull TextView videoAmount) {
    this.rootView = rootView;
    this.parkingAmount = parkingAmount;
    this.returnButton = returnButton;
    this.totalAmount = totalAmount;
    this.videoAmount = videoAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogEarlyEndPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogEarlyEndPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still lets the inflater build layout params for that
    // parent type. addView then attaches only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_early_end_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogEarlyEndPassBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id at the missing view. For example, if returnButton is
    // absent, id is R.id.returnButton and parkingAmount was already found.
    missingId: {
      id = R.id.parkingAmount;
      TextView parkingAmount = rootView.findViewById(id);
      if (parkingAmount == null) {
        break missingId;
      }

      id = R.id.returnButton;
      TextView returnButton = rootView.findViewById(id);
      if (returnButton == null) {
        break missingId;
      }

      id = R.id.totalAmount;
      TextView totalAmount = rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.videoAmount;
      TextView videoAmount = rootView.findViewById(id);
      if (videoAmount == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new BottomSheetDialogEarlyEndPassBinding((LinearLayout) rootView, parkingAmount,
          returnButton, totalAmount, videoAmount);
    }
    // The message carries the resource name of the first missing id, so a layout missing both
    // totalAmount and videoAmount reports only totalAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
