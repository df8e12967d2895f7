/*
 * Holds typed references to the ten child views of the info_item_fragment layout under its
 * LinearLayout root: three switches, a title edit field, a size label, an InfoItem, a radio group
 * with two items, and a style spinner. Both inflate overloads inflate that layout and delegate to
 * bind. bind resolves every id in a fixed sequence. The first id with no view ends the sequence
 * with a NullPointerException naming it. Only when all ten are found is the root cast to
 * LinearLayout and the binding built.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaredrummler.materialspinner.MaterialSpinner;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.design_system.info_item.InfoItem;
import ru.talneren.superdom.presentation.widget.design_system.radio_button.RadioButton;
import ru.talneren.superdom.presentation.widget.design_system.radio_button.RadioButtonItem;

public final class InfoItemFragmentBinding implements ViewBinding {
  /**
   * Declared as LinearLayout, so bind casts the inflated root to that type before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch buttonSwitch;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final TextView iconSizeLabel;

  @NonNull
  public final Switch iconSwitch;

  @NonNull
  public final InfoItem infoItem;

  /**
   * Typed as the RadioButton widget. rbBigIcon and rbSmallIcon are found separately by id under
   * the root, not through this view.
   */
  @NonNull
  public final RadioButton radioButtonGroup;

  @NonNull
  public final RadioButtonItem rbBigIcon;

  @NonNull
  public final RadioButtonItem rbSmallIcon;

  @NonNull
  public final Switch textSwitch;

  /**
   * A spinner from the com.jaredrummler.materialspinner library. Its view under titleSpinnerStyle
   * must be of that type for bind to succeed.
   */
  @NonNull
  public final MaterialSpinner titleSpinnerStyle;

  private InfoItemFragmentBinding(@NonNull LinearLayout rootView, @NonNull Switch buttonSwitch,
      @NonNull EditText editTitle, @NonNull TextView iconSizeLabel, @NonNull Switch iconSwitch,
      @NonNull InfoItem infoItem, @NonNull RadioButton radioButtonGroup,
      @NonNull RadioButtonItem rbBigIcon, @NonNull RadioButtonItem rbSmallIcon,
      @NonNull Switch textSwitch, @NonNull MaterialSpinner titleSpinnerStyle) {
    this.rootView = rootView;
    this.buttonSwitch = buttonSwitch;
    this.editTitle = editTitle;
    this.iconSizeLabel = iconSizeLabel;
    this.iconSwitch = iconSwitch;
    this.infoItem = infoItem;
    this.radioButtonGroup = radioButtonGroup;
    this.rbBigIcon = rbBigIcon;
    this.rbSmallIcon = rbSmallIcon;
    this.textSwitch = textSwitch;
    this.titleSpinnerStyle = titleSpinnerStyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, so the root's own layout attributes are not resolved
    // against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by inflate, so the parent is needed only for
    // layout params unless attaching. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.info_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoItemFragmentBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The ids are checked in declaration order. If, say, both iconSwitch and textSwitch are
      // absent, the error names iconSwitch because it is checked earlier.
      id = R.id.buttonSwitch;
      Switch buttonSwitch = rootView.findViewById(id);
      if (buttonSwitch == null) {
        break missingId;
      }

      // Uses an id constant from a different R class than its neighbours. Lookup and error
      // reporting both use whatever value that constant holds.
      id = talneren.ru.smartservice.R.id.editTitle;
      EditText editTitle = rootView.findViewById(id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.iconSizeLabel;
      TextView iconSizeLabel = rootView.findViewById(id);
      if (iconSizeLabel == null) {
        break missingId;
      }

      id = R.id.iconSwitch;
      Switch iconSwitch = rootView.findViewById(id);
      if (iconSwitch == null) {
        break missingId;
      }

      id = R.id.infoItem;
      InfoItem infoItem = rootView.findViewById(id);
      if (infoItem == null) {
        break missingId;
      }

      id = R.id.radioButtonGroup;
      // Assigning findViewById's result to this local requires the found view to be a RadioButton.
      // A view of another type fails with ClassCastException rather than the missing-view error.
      RadioButton radioButtonGroup = rootView.findViewById(id);
      if (radioButtonGroup == null) {
        break missingId;
      }

      id = R.id.rbBigIcon;
      RadioButtonItem rbBigIcon = rootView.findViewById(id);
      if (rbBigIcon == null) {
        break missingId;
      }

      id = R.id.rbSmallIcon;
      RadioButtonItem rbSmallIcon = rootView.findViewById(id);
      if (rbSmallIcon == null) {
        break missingId;
      }

      id = R.id.textSwitch;
      Switch textSwitch = rootView.findViewById(id);
      if (textSwitch == null) {
        break missingId;
      }

      id = R.id.titleSpinnerStyle;
      // Last lookup. Reaching the next statement means all ten views are non-null.
      MaterialSpinner titleSpinnerStyle = rootView.findViewById(id);
      if (titleSpinnerStyle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Otherwise it throws
      // ClassCastException after every lookup has passed.
      return new InfoItemFragmentBinding((LinearLayout) rootView, buttonSwitch, editTitle,
          iconSizeLabel, iconSwitch, infoItem, radioButtonGroup, rbBigIcon, rbSmallIcon, textSwitch,
          titleSpinnerStyle);
    }
    // Only reachable via break, so id is the constant whose view was missing. The resource name
    // makes the message readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
