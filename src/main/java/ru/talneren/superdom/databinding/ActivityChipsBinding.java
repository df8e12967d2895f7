/*
 * Gives typed access to a ScrollView layout holding six ChipsBlock views, exposed as chips1 to
 * chips6. inflate always inflates detached, optionally adds the root to the parent, and ends in
 * bind. bind also works on a view inflated elsewhere. It looks the six ids up in order and stops
 * at the first one absent, so the error names only that view.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.design_system.chips_block.ChipsBlock;

/**
 * Binds activity_chips: six ChipsBlocks, each with its chips type set in the layout.
 */
public final class ActivityChipsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ChipsBlock chips1;

  @NonNull
  public final ChipsBlock chips2;

  @NonNull
  public final ChipsBlock chips3;

  @NonNull
  public final ChipsBlock chips4;

  @NonNull
  public final ChipsBlock chips5;

  @NonNull
  public final ChipsBlock chips6;

  /**
   * Private, so instances come only from bind, after all six blocks have been found.
   */
  private ActivityChipsBinding(@NonNull ScrollView rootView, @NonNull ChipsBlock chips1, @NonNull ChipsBlock chips2, @NonNull ChipsBlock chips3, @NonNull ChipsBlock chips4, @NonNull ChipsBlock chips5, @NonNull ChipsBlock chips6) {
    this.rootView = rootView;
    this.chips1 = chips1;
    this.chips2 = chips2;
    this.chips3 = chips3;
    this.chips4 = chips4;
    this.chips5 = chips5;
    this.chips6 = chips6;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params even though attach is false. attachToParent true
    // with a null parent makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChipsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the shared error path with id still holding the missing
    // view. For example, a missing chips4 leaves id at R.id.chips4 after chips1 to chips3 were
    // found.
    missingId: {
      id = R.id.chips1;
      ChipsBlock chips1 = rootView.findViewById(id);
      if (chips1 == null) {
        break missingId;
      }

      id = R.id.chips2;
      ChipsBlock chips2 = rootView.findViewById(id);
      if (chips2 == null) {
        break missingId;
      }

      id = R.id.chips3;
      ChipsBlock chips3 = rootView.findViewById(id);
      if (chips3 == null) {
        break missingId;
      }

      id = R.id.chips4;
      ChipsBlock chips4 = rootView.findViewById(id);
      if (chips4 == null) {
        break missingId;
      }

      id = R.id.chips5;
      ChipsBlock chips5 = rootView.findViewById(id);
      if (chips5 == null) {
        break missingId;
      }

      id = R.id.chips6;
      ChipsBlock chips6 = rootView.findViewById(id);
      if (chips6 == null) {
        break missingId;
      }

      // Casting to ScrollView throws ClassCastException if the root has another type.
      return new ActivityChipsBinding((ScrollView) rootView, chips1, chips2, chips3, chips4, chips5, chips6);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
