/*
 * Wraps the order selection sheet: a LinearLayout with two rows, recommended and start time, each
 * made of a text and a check mark image. inflate reads the layout and bind resolves the four views
 * in row order, so a built binding always holds all four. The binding only exposes the views; it
 * sets neither text nor check mark state.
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
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;

/** Holds the views of poster_category_select_order_botton_sheet:
 * the sheet that picks the poster list's order. */
public final class PosterCategorySelectOrderBottonSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recommendedText;

  @NonNull
  public final ImageView recommendedCheckMark;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final ImageView startTimeCheckMark;

  private PosterCategorySelectOrderBottonSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recommendedText,
      @NonNull ImageView recommendedCheckMark,
      @NonNull TextView startTimeText,
      @NonNull ImageView startTimeCheckMark) {
    this.rootView = rootView;
    this.recommendedText = recommendedText;
    this.recommendedCheckMark = recommendedCheckMark;
    this.startTimeText = startTimeText;
    this.startTimeCheckMark = startTimeCheckMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterCategorySelectOrderBottonSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterCategorySelectOrderBottonSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation, which keeps the returned view the sheet's root for bind's
    // cast.
    View root = inflater.inflate(R.layout.poster_category_select_order_botton_sheet, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterCategorySelectOrderBottonSheetBinding bind(@NonNull View rootView) {
    // Holds the id being checked; on a break it is the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recommendedText;
      TextView recommendedText = rootView.findViewById(id);
      if (recommendedText == null) {
        break missingId;
      }

      id = R.id.recommendedCheckMark;
      ImageView recommendedCheckMark = rootView.findViewById(id);
      if (recommendedCheckMark == null) {
        break missingId;
      }

      id = R.id.startTimeText;
      TextView startTimeText = rootView.findViewById(id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.startTimeCheckMark;
      ImageView startTimeCheckMark = rootView.findViewById(id);
      if (startTimeCheckMark == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new PosterCategorySelectOrderBottonSheetBinding((LinearLayout) rootView,
          recommendedText,
          recommendedCheckMark,
          startTimeText,
          startTimeCheckMark);
    }
    // If only startTimeCheckMark is missing, the first three lookups succeed and the message ends
    // with id/startTimeCheckMark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
