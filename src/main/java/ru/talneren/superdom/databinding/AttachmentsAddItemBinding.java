/*
 * Binds the attachments_add_item layout, a RelativeLayout root holding a Text label and a
 * CardView. Both inflate overloads inflate without attaching, add the root to the parent only when
 * asked, and then hand the tree to bind. bind finds each child by id and throws if one is missing.
 * The rootLayout field is not looked up by id; it is the root view itself.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.design_system.text.Text;

public final class AttachmentsAddItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Text addLabel;

  @NonNull
  public final CardView cardView;

  /**
   * Same object as rootView, offered as a public field alongside getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private AttachmentsAddItemBinding(@NonNull RelativeLayout rootView, @NonNull Text addLabel,
      @NonNull CardView cardView, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.addLabel = addLabel;
    this.cardView = cardView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentsAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentsAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attachments_add_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentsAddItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addLabel;
      Text addLabel = rootView.findViewById(id);
      if (addLabel == null) {
        break missingId;
      }

      // Looked up through talneren.ru.smartservice.R. The integer must match the id used in
      // attachments_add_item, or the lookup fails and bind throws.
      id = talneren.ru.smartservice.R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // A plain cast of the root, so this step never reaches the missing-id path; a root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new AttachmentsAddItemBinding((RelativeLayout) rootView, addLabel, cardView,
          rootLayout);
    }
    // id still holds the first id that was not found, e.g. the cardView id if addLabel was found
    // but the card was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
