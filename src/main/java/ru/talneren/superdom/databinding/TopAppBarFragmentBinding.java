/*
 * Binds the top_app_bar_fragment layout: six switches, a title input and a TopAppBar view, all
 * under a ConstraintLayout root. Both inflate overloads inflate the layout and hand the root to
 * bind. bind looks up the eight children in a fixed order and either builds the binding or throws
 * with the first missing id. Every field is final and non-null once construction succeeds.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.design_system.top_app_bar.TopAppBar;

/**
 * Instances come only from bind, because the constructor is private. The fields hold references
 * into the inflated view tree.
 */
public final class TopAppBarFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat circlesSwitch;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final SwitchCompat goBackSwitch;

  @NonNull
  public final SwitchCompat logoSwitch;

  @NonNull
  public final SwitchCompat rightButtonSwitch;

  @NonNull
  public final SwitchCompat selectorSwitch;

  @NonNull
  public final SwitchCompat titleSwitch;

  @NonNull
  public final TopAppBar topAppBar;

  private TopAppBarFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat circlesSwitch, @NonNull EditText editTitle,
      @NonNull SwitchCompat goBackSwitch, @NonNull SwitchCompat logoSwitch,
      @NonNull SwitchCompat rightButtonSwitch, @NonNull SwitchCompat selectorSwitch,
      @NonNull SwitchCompat titleSwitch, @NonNull TopAppBar topAppBar) {
    this.rootView = rootView;
    this.circlesSwitch = circlesSwitch;
    this.editTitle = editTitle;
    this.goBackSwitch = goBackSwitch;
    this.logoSwitch = logoSwitch;
    this.rightButtonSwitch = rightButtonSwitch;
    this.selectorSwitch = selectorSwitch;
    this.titleSwitch = titleSwitch;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopAppBarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static TopAppBarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that this call returns the fragment layout's root,
    // which bind expects, rather than the parent.
    View root = inflater.inflate(R.layout.top_app_bar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search rootView's subtree. A view under a matching id but of another class throws
   * ClassCastException at its assignment.
   */
  @NonNull
  public static TopAppBarFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Example: if goBackSwitch were absent, circlesSwitch and editTitle bind, id stays at
      // R.id.goBackSwitch, and the five later lookups never run.
      id = R.id.circlesSwitch;
      SwitchCompat circlesSwitch = rootView.findViewById(id);
      if (circlesSwitch == null) {
        break missingId;
      }

      // This id is read from talneren.ru.smartservice.R rather than the R class used for the other
      // ids.
      id = talneren.ru.smartservice.R.id.editTitle;
      EditText editTitle = rootView.findViewById(id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.goBackSwitch;
      SwitchCompat goBackSwitch = rootView.findViewById(id);
      if (goBackSwitch == null) {
        break missingId;
      }

      id = R.id.logoSwitch;
      SwitchCompat logoSwitch = rootView.findViewById(id);
      if (logoSwitch == null) {
        break missingId;
      }

      id = R.id.rightButtonSwitch;
      SwitchCompat rightButtonSwitch = rootView.findViewById(id);
      if (rightButtonSwitch == null) {
        break missingId;
      }

      id = R.id.selectorSwitch;
      SwitchCompat selectorSwitch = rootView.findViewById(id);
      if (selectorSwitch == null) {
        break missingId;
      }

      id = R.id.titleSwitch;
      SwitchCompat titleSwitch = rootView.findViewById(id);
      if (titleSwitch == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      TopAppBar topAppBar = rootView.findViewById(id);
      if (topAppBar == null) {
        break missingId;
      }

      // This line runs only after all eight lookups succeed. The cast fails with
      // ClassCastException when the root is not a ConstraintLayout.
      return new TopAppBarFragmentBinding((ConstraintLayout) rootView, circlesSwitch, editTitle,
          goBackSwitch, logoSwitch, rightButtonSwitch, selectorSwitch, titleSwitch, topAppBar);
    }
    // getResourceName gives the package:type/entry name of the id left from the failed lookup. The
    // exception that follows is unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
