/*
 * Wraps the status layout, binding only its FrameLayout root. inflate reads it and bind wraps the
 * root without child lookups, so the only failures are a null root or one that is not a
 * FrameLayout.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;

/** Holds status_layout, the status block an about screen includes; its including binding reads only its root. */
public final class StatusLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private StatusLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the layout's own root is returned; attaching follows only when asked.
    View root = inflater.inflate(R.layout.status_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusLayoutBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, hence this explicit check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new StatusLayoutBinding((FrameLayout) rootView);
  }
}
