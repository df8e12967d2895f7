/*
 * Binds the item_control_device_scenario layout: a RelativeLayout root holding a CustomCardView, a
 * form container and a title. inflate passes the inflated root to bind. bind looks up the three
 * ids in order and throws a NullPointerException naming the first missing one. If all three are
 * found, it returns the binding.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomCardView;

public final class ItemControlDeviceScenarioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be a CustomCardView, since bind assigns the view found under this id to a local of that
   * type.
   */
  @NonNull
  public final CustomCardView cardView;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextView title;

  private ItemControlDeviceScenarioBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomCardView cardView, @NonNull LinearLayout formContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.formContainer = formContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemControlDeviceScenarioBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemControlDeviceScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the explicit addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_control_device_scenario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemControlDeviceScenarioBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // This id and formContainer's come from one R class, and the title id from another. Each
      // lookup uses whatever value its constant holds.
      id = talneren.ru.smartservice.R.id.cardView;
      CustomCardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = talneren.ru.smartservice.R.id.formContainer;
      LinearLayout formContainer = rootView.findViewById(id);
      if (formContainer == null) {
        break missingId;
      }

      // Checked last, so if every view is missing, the error names cardView, the first id checked.
      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new ItemControlDeviceScenarioBinding((RelativeLayout) rootView, cardView,
          formContainer, title);
    }
    // id still holds the constant assigned just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
