/*
 * Binds the attachments_file_item layout, a RelativeLayout root that holds a CardView, a delete
 * ImageView, a TextView for the file name and three Text views. Callers reach bind either directly
 * with an existing tree or through inflate, which inflates without attaching and adds the root to
 * the parent only when asked. bind looks up the six children in a fixed order and stops at the
 * first absent one, throwing with its resource name. Otherwise it builds the binding through the
 * private constructor.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.design_system.text.Text;

public final class AttachmentsFileItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final Text docText;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final Text mimeText;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Text sizeText;

  private AttachmentsFileItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView deleteButton, @NonNull Text docText, @NonNull TextView fileName,
      @NonNull Text mimeText, @NonNull RelativeLayout rootLayout, @NonNull Text sizeText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.deleteButton = deleteButton;
    this.docText = docText;
    this.fileName = fileName;
    this.mimeText = mimeText;
    this.rootLayout = rootLayout;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentsFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentsFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the returned View is the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.attachments_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentsFileItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Read from talneren.ru.smartservice.R rather than this package's R. findViewById compares
      // ints, so the value must be the one attachments_file_item assigns to cardView.
      id = talneren.ru.smartservice.R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.docText;
      Text docText = rootView.findViewById(id);
      if (docText == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.mimeText;
      Text mimeText = rootView.findViewById(id);
      if (mimeText == null) {
        break missingId;
      }

      // rootLayout is the cast root, taken between the mimeText and sizeText lookups; since it
      // involves no lookup and leaves id unchanged, its position does not affect which id a
      // failure reports.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // If everything before sizeText is found but sizeText is not, id is left as R.id.sizeText
      // and the exception names it.
      id = R.id.sizeText;
      Text sizeText = rootView.findViewById(id);
      if (sizeText == null) {
        break missingId;
      }

      // The root is cast twice, once here for rootView and once earlier for rootLayout, so both
      // fields hold the same RelativeLayout.
      return new AttachmentsFileItemBinding((RelativeLayout) rootView, cardView, deleteButton,
          docText, fileName, mimeText, rootLayout, sizeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
