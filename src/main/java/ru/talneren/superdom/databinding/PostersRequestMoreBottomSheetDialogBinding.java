/*
 * Wraps the poster request's more-actions sheet, a LinearLayout whose single bound child is
 * cancelButton. inflate reads the layout and bind checks that cancelButton exists before building,
 * so the field is never null.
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

/** Holds the views of posters_request_more_bottom_sheet_dialog, the poster request's "more" sheet.
    */
public final class PostersRequestMoreBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as a TextView under the cancelButton id; a widget of another type there throws
   * ClassCastException in bind.
   */
  @NonNull
  public final TextView cancelButton;

  private PostersRequestMoreBottomSheetDialogBinding(@NonNull LinearLayout rootView, @NonNull
      TextView cancelButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostersRequestMoreBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater)
      {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostersRequestMoreBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the sheet's own root; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.posters_request_more_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostersRequestMoreBottomSheetDialogBinding bind(@NonNull View rootView) {
    // With a single lookup, a failure always reports cancelButton.
    int id;
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      return new PostersRequestMoreBottomSheetDialogBinding((LinearLayout) rootView, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
