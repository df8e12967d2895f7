/*
 * Binds the chips_secondary_item resource, a CustomCardView root with a border image and a title,
 * to final fields. The root itself is exposed as cardView. The inflate overloads inflate that
 * layout and pass it to bind. bind checks borderImage, then casts the root, then checks
 * titleTextView, throwing NullPointerException with the first missing id's resource name.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomCardView;

public final class ChipsSecondaryItemBinding implements ViewBinding {
  @NonNull
  private final CustomCardView rootView;

  @NonNull
  public final ImageView borderImage;

  @NonNull
  public final CustomCardView cardView;

  @NonNull
  public final TextView titleTextView;

  private ChipsSecondaryItemBinding(@NonNull CustomCardView rootView, @NonNull ImageView borderImage,
      @NonNull CustomCardView cardView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.borderImage = borderImage;
    this.cardView = cardView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CustomCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipsSecondaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipsSecondaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The root is attached below when attachToParent
    // is true, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.chips_secondary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipsSecondaryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing both views is reported as missing borderImage.
      id = R.id.borderImage;
      ImageView borderImage = rootView.findViewById(id);
      if (borderImage == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A wrong root type is reported only when borderImage
      // exists, and before titleTextView is checked.
      CustomCardView cardView = (CustomCardView) rootView;

      // titleTextView takes its id from talneren.ru.smartservice.R, unlike borderImage.
      id = talneren.ru.smartservice.R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // cardView is the root itself, so the root and cardView fields refer to one object.
      return new ChipsSecondaryItemBinding((CustomCardView) rootView, borderImage, cardView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
