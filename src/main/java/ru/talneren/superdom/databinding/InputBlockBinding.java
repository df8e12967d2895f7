/*
 * Binds the input_block layout: a LinearLayout root holding a label, a field container card with
 * an edit field, a clear-field card and an error text. inflate feeds its inflated root to bind.
 * bind confirms each of the five ids in order and throws a NullPointerException naming the first
 * one that is missing. Otherwise it returns a binding whose fields are all non-null.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;

public final class InputBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a CardView, so bind requires the view with this id to be a CardView or a subclass
   * of it.
   */
  @NonNull
  public final CardView clearInputFieldButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final CardView inputFieldContainer;

  @NonNull
  public final TextView label;

  private InputBlockBinding(@NonNull LinearLayout rootView,
      @NonNull CardView clearInputFieldButton, @NonNull TextView errorText,
      @NonNull EditText inputField, @NonNull CardView inputFieldContainer,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.clearInputFieldButton = clearInputFieldButton;
    this.errorText = errorText;
    this.inputField = inputField;
    this.inputFieldContainer = inputFieldContainer;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the block detached from any parent. The caller must add getRoot to a container to
    // show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the explicit addView, which throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.input_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputBlockBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The checks run in this order. With both inputField and label missing, the error names
      // inputField.
      id = R.id.clearInputFieldButton;
      CardView clearInputFieldButton = rootView.findViewById(id);
      if (clearInputFieldButton == null) {
        break missingId;
      }

      // This id is read from a different R class than the others. The constant's value is what is
      // searched for and what gets reported.
      id = talneren.ru.smartservice.R.id.errorText;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.inputField;
      EditText inputField = rootView.findViewById(id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.inputFieldContainer;
      CardView inputFieldContainer = rootView.findViewById(id);
      if (inputFieldContainer == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after all
      // five views were found.
      return new InputBlockBinding((LinearLayout) rootView, clearInputFieldButton, errorText,
          inputField, inputFieldContainer, label);
    }
    // Reached only through a break. id still holds the constant of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
