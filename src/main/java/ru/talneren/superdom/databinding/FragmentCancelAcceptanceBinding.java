/*
 * Binds fragment_cancel_acceptance to typed fields: a cancel button, a comment TextArea, a status
 * view and the header, which is wrapped in its own HeaderLayoutBinding. inflate inflates the
 * layout without attaching it and then calls bind. bind resolves each view by id in field order
 * and throws on the first one it cannot find. The header binding is built from the header view
 * found here, so the header's inner views are reached through the header field.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.design_system.text_field.TextArea;
import ru.talneren.superdom.presentation.widget.global.StatusView;

/** Holds the views of fragment_cancel_acceptance. */
public final class FragmentCancelAcceptanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextArea commentTextArea;

  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final StatusView statusView;

  private FragmentCancelAcceptanceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextArea commentTextArea,
      @NonNull HeaderLayoutBinding header, @NonNull StatusView statusView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.commentTextArea = commentTextArea;
    this.header = header;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelAcceptanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelAcceptanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cancel_acceptance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelAcceptanceBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the id of the view that
    // was not found. For example, if commentTextArea is absent, the message ends in
    // :id/commentTextArea and statusView is never looked up.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.commentTextArea;
      TextArea commentTextArea = rootView.findViewById(id);
      if (commentTextArea == null) {
        break missingId;
      }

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

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentCancelAcceptanceBinding((LinearLayout) rootView, cancelButton,
          commentTextArea, header, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
