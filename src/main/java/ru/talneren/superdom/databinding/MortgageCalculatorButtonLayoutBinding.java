/*
 * Wraps the mortgage calculator button layout, whose only bound view is its FrameLayout root.
 * inflate reads the layout and bind simply wraps the root, with no child lookups that could fail.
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

/** Holds mortgage_calculator_button_layout, the mortgage calculator button an offer screen includes; its including binding reads only its root. */
public final class MortgageCalculatorButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MortgageCalculatorButtonLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MortgageCalculatorButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MortgageCalculatorButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout params only; attaching happens below so the returned view is
    // this layout's root.
    View root = inflater.inflate(R.layout.mortgage_calculator_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MortgageCalculatorButtonLayoutBinding bind(@NonNull View rootView) {
    // The NonNull annotation does not stop a null at run time, so a null argument is rejected here
    // with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException.
    return new MortgageCalculatorButtonLayoutBinding((FrameLayout) rootView);
  }
}
