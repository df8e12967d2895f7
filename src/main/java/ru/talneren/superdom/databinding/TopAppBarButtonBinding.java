/*
 * Binds the two children of the top_app_bar_button layout, a circular background image and an icon
 * image, under a ConstraintLayout root. The inflate overloads route through bind, which returns an
 * instance only when both children exist and otherwise throws with the missing id.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.talneren.superdom.R;

public final class TopAppBarButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView backgroundCircle;

  @NonNull
  public final ImageView imageView;

  private TopAppBarButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView backgroundCircle, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.backgroundCircle = backgroundCircle;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopAppBarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopAppBarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so its own root comes back. A non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.top_app_bar_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopAppBarButtonBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // If backgroundCircle is missing, the imageView lookup is skipped and the error names
      // backgroundCircle.
      id = R.id.backgroundCircle;
      CircleImageView backgroundCircle = rootView.findViewById(id);
      if (backgroundCircle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // This line runs only after both lookups succeed. It throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new TopAppBarButtonBinding((ConstraintLayout) rootView, backgroundCircle, imageView);
    }
    // The message holds the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
