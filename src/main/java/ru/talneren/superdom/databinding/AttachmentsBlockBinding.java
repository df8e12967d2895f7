/*
 * Binds the attachments_block layout: a RelativeLayout root with a Text heading and a
 * RecyclerView. inflate builds the tree without attaching, adds it to the parent only on request,
 * and passes it to bind. bind looks up both children in order and either builds the binding or
 * throws naming the first absent id.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.design_system.text.Text;

public final class AttachmentsBlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Text attachmentsTitleText;

  @NonNull
  public final RecyclerView recyclerView;

  private AttachmentsBlockBinding(@NonNull RelativeLayout rootView,
      @NonNull Text attachmentsTitleText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.attachmentsTitleText = attachmentsTitleText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentsBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root gets no layout params from one and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attachments_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentsBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attachmentsTitleText;
      Text attachmentsTitleText = rootView.findViewById(id);
      if (attachmentsTitleText == null) {
        break missingId;
      }

      // Checked only after attachmentsTitleText is found; if both are missing, the error names
      // attachmentsTitleText.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires the layout root to be one.
      return new AttachmentsBlockBinding((RelativeLayout) rootView, attachmentsTitleText,
          recyclerView);
    }
    // getResourceName maps the int id back to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
