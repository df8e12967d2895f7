/*
 * Wraps the header layout: a RelativeLayout root with a back button and a title. It is bound
 * either on its own through inflate, or through bind from an including layout's binding, as
 * FragmentPhotoReportsBinding does with the view it finds under the header id.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;

/**
 * Holds the views of header_layout, the header included under the id "header". headLayout is the
 * include's root, so it sits directly in the including layout.
 */
public final class HeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView goBackButton;

  /**
   * The same object as the root; no separate lookup is done for it.
   */
  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final TextView title;

  private HeaderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView goBackButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.goBackButton = goBackButton;
    this.headLayout = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the header's own root rather than the parent.
    View root = inflater.inflate(R.layout.header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.goBackButton;
      ImageView goBackButton = rootView.findViewById(id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a RelativeLayout.
      return new HeaderLayoutBinding((RelativeLayout) rootView, goBackButton, title);
    }
    // If goBackButton is missing, the message names it and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
