/*
 * Binds the checkbox_fragment resource, whose root must be a LinearLayout, to five final view
 * fields. The inflate overloads inflate that layout and defer to bind, which finds the views in
 * order and throws NullPointerException naming the first id it cannot find.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.design_system.check_box.CheckBox;

public final class CheckboxFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final Switch enabledSwitch;

  @NonNull
  public final Switch errorSwitch;

  @NonNull
  public final Switch linkSwitch;

  /**
   * Reached only from bind after all five lookups have succeeded. The constructor just stores the
   * references.
   */
  private CheckboxFragmentBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull EditText editTitle, @NonNull Switch enabledSwitch, @NonNull Switch errorSwitch,
      @NonNull Switch linkSwitch) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.editTitle = editTitle;
    this.enabledSwitch = enabledSwitch;
    this.errorSwitch = errorSwitch;
    this.linkSwitch = linkSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, because attachToRoot is false. When
    // attachToParent is true, the root is added by hand and parent must not be null.
    View root = inflater.inflate(R.layout.checkbox_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path after the block can name the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // editTitle and errorSwitch take their ids from the talneren.ru.smartservice R class, while
      // the other three use ru.talneren.superdom.R.
      id = talneren.ru.smartservice.R.id.editTitle;
      EditText editTitle = rootView.findViewById(id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.enabledSwitch;
      Switch enabledSwitch = rootView.findViewById(id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = talneren.ru.smartservice.R.id.errorSwitch;
      Switch errorSwitch = rootView.findViewById(id);
      if (errorSwitch == null) {
        break missingId;
      }

      id = R.id.linkSwitch;
      Switch linkSwitch = rootView.findViewById(id);
      if (linkSwitch == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A missing view is therefore reported
      // before a wrong root type, which surfaces as ClassCastException.
      return new CheckboxFragmentBinding((LinearLayout) rootView, checkBox, editTitle,
          enabledSwitch, errorSwitch, linkSwitch);
    }
    // For example, if the layout lacks linkSwitch, the first four lookups pass, id is left at
    // R.id.linkSwitch, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
