/*
 * Binds the accordion_title layout, whose root is a RelativeLayout, to four typed child
 * references: an arrow icon, a clickable layout, a titleText of the app's Text widget and a view
 * container. The inflate methods build the view tree and hand it to bind. bind checks the children
 * in a fixed order and throws, naming the first id it cannot find.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.design_system.text.Text;

public final class AccordionTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final RelativeLayout clickableLayout;

  @NonNull
  public final Text titleText;

  @NonNull
  public final FrameLayout viewContainer;

  private AccordionTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull RelativeLayout clickableLayout, @NonNull Text titleText,
      @NonNull FrameLayout viewContainer) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.clickableLayout = clickableLayout;
    this.titleText = titleText;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccordionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root keeps no parent-derived layout parameters until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccordionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater returns this layout's root and not the parent. The
    // parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.accordion_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccordionTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // findViewById checks the root and all its descendants, so a view with this id anywhere in
      // the tree satisfies the check.
      id = R.id.arrowIcon;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.clickableLayout;
      RelativeLayout clickableLayout = rootView.findViewById(id);
      if (clickableLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      Text titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      FrameLayout viewContainer = rootView.findViewById(id);
      if (viewContainer == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all four children were found. It throws
      // ClassCastException if bind was given a root of another type.
      return new AccordionTitleBinding((RelativeLayout) rootView, arrowIcon, clickableLayout,
          titleText, viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
