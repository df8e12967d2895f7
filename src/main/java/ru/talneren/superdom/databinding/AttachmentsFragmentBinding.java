/*
 * Binds the attachments_fragment layout, whose root is a LinearLayout, to typed fields for two
 * AttachmentsBlock views, a back ImageView and a SwitchCompat. Both inflate overloads lead to
 * bind, which checks the four children in order and builds the binding only when all are found. A
 * missing child ends bind with a NullPointerException naming its id, and no partial binding is
 * returned.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.design_system.attachments_block.AttachmentsBlock;

public final class AttachmentsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * attachFile and attachPhoto share one type and differ only by the id they were found under.
   */
  @NonNull
  public final AttachmentsBlock attachFile;

  @NonNull
  public final AttachmentsBlock attachPhoto;

  @NonNull
  public final ImageView goBackButton;

  @NonNull
  public final SwitchCompat titlesSwitch;

  private AttachmentsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentsBlock attachFile, @NonNull AttachmentsBlock attachPhoto,
      @NonNull ImageView goBackButton, @NonNull SwitchCompat titlesSwitch) {
    this.rootView = rootView;
    this.attachFile = attachFile;
    this.attachPhoto = attachPhoto;
    this.goBackButton = goBackButton;
    this.titlesSwitch = titlesSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached, and its layout attributes get no parent-derived
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build LayoutParams for the root
    // from it.
    View root = inflater.inflate(R.layout.attachments_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attachFile;
      AttachmentsBlock attachFile = rootView.findViewById(id);
      if (attachFile == null) {
        break missingId;
      }

      id = R.id.attachPhoto;
      AttachmentsBlock attachPhoto = rootView.findViewById(id);
      if (attachPhoto == null) {
        break missingId;
      }

      id = R.id.goBackButton;
      ImageView goBackButton = rootView.findViewById(id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.titlesSwitch;
      // The assignment fixes the type, so a view under titlesSwitch that is not a SwitchCompat
      // throws ClassCastException rather than reaching the missing-id path.
      SwitchCompat titlesSwitch = rootView.findViewById(id);
      if (titlesSwitch == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout.
      return new AttachmentsFragmentBinding((LinearLayout) rootView, attachFile, attachPhoto,
          goBackButton, titlesSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
