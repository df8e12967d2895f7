/*
 * Binds the base_component_view layout, a LinearLayout root holding a ConstraintLayout for content
 * between two plain View spacers. inflate creates the tree without attaching and adds it to the
 * parent only on request; both overloads finish in bind. bind looks up the three children by id,
 * takes rootLayout from the root itself, and throws naming the first absent id.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;

public final class BaseComponentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bottomPaddingView and topPaddingView are bound as plain View, so any view class under those
   * ids satisfies the lookup.
   */
  @NonNull
  public final View bottomPaddingView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View topPaddingView;

  private BaseComponentViewBinding(@NonNull LinearLayout rootView, @NonNull View bottomPaddingView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout rootLayout,
      @NonNull View topPaddingView) {
    this.rootView = rootView;
    this.bottomPaddingView = bottomPaddingView;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.topPaddingView = topPaddingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseComponentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseComponentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_component_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseComponentViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomPaddingView;
      View bottomPaddingView = rootView.findViewById(id);
      if (bottomPaddingView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Placed between the contentLayout and topPaddingView lookups; as a plain cast it never sets
      // id, so a later failure still reports the right one.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.topPaddingView;
      View topPaddingView = rootView.findViewById(id);
      if (topPaddingView == null) {
        break missingId;
      }

      return new BaseComponentViewBinding((LinearLayout) rootView, bottomPaddingView, contentLayout,
          rootLayout, topPaddingView);
    }
    // If bottomPaddingView is missing, the block breaks on the first check and this names
    // bottomPaddingView without reading the other ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
