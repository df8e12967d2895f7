/*
 * Binds the attachments_photo_item layout, a RelativeLayout root that holds a CardView and two
 * ImageViews. inflate produces the tree without attaching, adds it to the parent if attachToParent
 * is true, and passes it to bind. bind looks up the three children in order and takes rootLayout
 * from the root itself. It throws with the first missing id's name instead of returning a partial
 * binding.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;

public final class AttachmentsPhotoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView imageView;

  /**
   * Same view as rootView, since bind sets both from the one root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private AttachmentsPhotoItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView deleteButton, @NonNull ImageView imageView,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.deleteButton = deleteButton;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentsPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentsPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attachments_photo_item, parent, false);
    // parent must not be null on this branch, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentsPhotoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Read from talneren.ru.smartservice.R. It must hold the same integer as the cardView id in
      // this layout, otherwise bind throws.
      id = talneren.ru.smartservice.R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // Reached only if cardView was found; if cardView and deleteButton are both absent, the
      // error names cardView.
      id = R.id.deleteButton;
      ImageView deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // Cast, not looked up, so it cannot trigger the missing-id exception.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new AttachmentsPhotoItemBinding((RelativeLayout) rootView, cardView, deleteButton,
          imageView, rootLayout);
    }
    // For example, with the card and delete button present but imageView absent, id is
    // R.id.imageView here and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
