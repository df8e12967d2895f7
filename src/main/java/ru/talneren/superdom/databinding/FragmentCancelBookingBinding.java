/*
 * Binds fragment_cancel_booking, whose root is a FrameLayout, to seven typed views, including the
 * cancel-reason row, the comment TextArea and the nested header binding. bind checks the ids in a
 * fixed order: actionButton, cancelReasonButton, cancelReasonValue, commentsField, header,
 * statusView, subtitle. It returns an immutable binding only when all seven are present. Both
 * inflate overloads end in bind, so callers never receive a partly filled object.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.design_system.text_field.TextArea;
import ru.talneren.superdom.presentation.widget.global.StatusView;

/** Holds the views of fragment_cancel_booking. */
public final class FragmentCancelBookingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionButton;

  /**
   * cancelReasonButton is typed as a LinearLayout, not a button class, and the reason text has its
   * own cancelReasonValue field, so text updates go through that TextView rather than this
   * container.
   */
  @NonNull
  public final LinearLayout cancelReasonButton;

  @NonNull
  public final TextView cancelReasonValue;

  @NonNull
  public final TextArea commentsField;

  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final TextView subtitle;

  private FragmentCancelBookingBinding(@NonNull FrameLayout rootView,
      @NonNull TextView actionButton, @NonNull LinearLayout cancelReasonButton,
      @NonNull TextView cancelReasonValue, @NonNull TextArea commentsField,
      @NonNull HeaderLayoutBinding header, @NonNull StatusView statusView,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cancelReasonButton = cancelReasonButton;
    this.cancelReasonValue = cancelReasonValue;
    this.commentsField = commentsField;
    this.header = header;
    this.statusView = statusView;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards makes bind always receive the FrameLayout root, not
    // the parent. The parent, when given, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_cancel_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelBookingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      TextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cancelReasonButton;
      LinearLayout cancelReasonButton = rootView.findViewById(id);
      if (cancelReasonButton == null) {
        break missingId;
      }

      id = R.id.cancelReasonValue;
      TextView cancelReasonValue = rootView.findViewById(id);
      if (cancelReasonValue == null) {
        break missingId;
      }

      id = R.id.commentsField;
      TextArea commentsField = rootView.findViewById(id);
      if (commentsField == null) {
        break missingId;
      }

      // The header view is handed to HeaderLayoutBinding.bind before statusView and subtitle are
      // checked. That call therefore still runs when one of those later views is absent and the
      // exception is thrown, and its result is then discarded.
      id = R.id.header;
      View headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }
      HeaderLayoutBinding header = HeaderLayoutBinding.bind(headerView);

      id = R.id.statusView;
      StatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor order exactly. Four of them are TextViews, so a
      // swapped pair would compile yet wire the wrong view to a field.
      return new FragmentCancelBookingBinding((FrameLayout) rootView, actionButton,
          cancelReasonButton, cancelReasonValue, commentsField, header, statusView, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
