/*
 * Wraps a FrameLayout-rooted layout with no child views bound, so the binding exposes only
 * getRoot. inflate creates the view detached, optionally adds it to the parent, and passes it to
 * bind. bind only rejects null and casts.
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

/** Holds building_progress_layout, the building progress block a construction item includes; its including binding reads only its root. */
public final class BuildingProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BuildingProgressLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuildingProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuildingProgressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.building_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuildingProgressLayoutBinding bind(@NonNull View rootView) {
    // There are no child lookups here, and casting null would succeed, so without this check bind
    // would return a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root that is not a FrameLayout throws ClassCastException.
    return new BuildingProgressLayoutBinding((FrameLayout) rootView);
  }
}
