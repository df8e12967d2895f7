/*
 * Gives typed access to a LinearLayout holding a CustomCardView alert with its text, an offer
 * text, parking, video and total amounts, and a pay action. Both inflate overloads inflate
 * detached, attach only on request and then call bind. bind checks seven ids in a fixed order and
 * builds the binding only when all exist.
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
import ru.talneren.superdom.presentation.widget.global.CustomCardView;

/** Holds the views of bottom_sheet_dialog_pay_debt, the pay-debt sheet. */
public final class BottomSheetDialogPayDebtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomCardView alertCardView;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final TextView offerText;

  @NonNull
  public final TextView parkingAmount;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView videoAmount;

  /**
   * Private; only bind calls it, after checking that each of the seven views is non-null.
   */
  private BottomSheetDialogPayDebtBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCardView alertCardView, @NonNull TextView alertText,
      @NonNull TextView offerText, @NonNull TextView parkingAmount, @NonNull TextView payButton,
      @NonNull TextView totalAmount, @NonNull TextView videoAmount) {
    this.rootView = rootView;
    this.alertCardView = alertCardView;
    this.alertText = alertText;
    this.offerText = offerText;
    this.parkingAmount = parkingAmount;
    this.payButton = payButton;
    this.totalAmount = totalAmount;
    this.videoAmount = videoAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogPayDebtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogPayDebtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_pay_debt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogPayDebtBinding bind(@NonNull View rootView) {
    int id;
    // Each failed findViewById breaks out of this labeled block with id set to the view just
    // looked up; control then goes to the throw below.
    missingId: {
      // alertCardView is checked first, so when several ids are missing the message reports the
      // earliest in this order. For example, missing offerText and payButton reports offerText.
      id = R.id.alertCardView;
      CustomCardView alertCardView = rootView.findViewById(id);
      if (alertCardView == null) {
        break missingId;
      }

      id = R.id.alertText;
      TextView alertText = rootView.findViewById(id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.offerText;
      TextView offerText = rootView.findViewById(id);
      if (offerText == null) {
        break missingId;
      }

      id = R.id.parkingAmount;
      TextView parkingAmount = rootView.findViewById(id);
      if (parkingAmount == null) {
        break missingId;
      }

      id = R.id.payButton;
      TextView payButton = rootView.findViewById(id);
      if (payButton == null) {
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

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown
      // even though every child was found.
      return new BottomSheetDialogPayDebtBinding((LinearLayout) rootView, alertCardView, alertText,
          offerText, parkingAmount, payButton, totalAmount, videoAmount);
    }
    // getResourceName gives the package:type/name string, so the error identifies the view by its
    // layout name rather than by a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
