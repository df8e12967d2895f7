/*
 * Binds the info_item layout: a RelativeLayout root holding two icons, an options row, a text
 * button with its container and icon, a text view and a title. inflate always ends in bind. bind
 * checks seven ids in a fixed order and stops at the first one with no matching view, throwing an
 * error that carries its resource name. The rootLayout field needs no lookup, because bind fills
 * it with the root view itself.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.design_system.text.Text;

public final class InfoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bigIcon;

  @NonNull
  public final LinearLayout optionsLayout;

  /**
   * Holds the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView smallIcon;

  @NonNull
  public final TextView textButton;

  @NonNull
  public final RelativeLayout textButtonContainer;

  @NonNull
  public final ImageView textButtonIcon;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Text titleTextView;

  private InfoItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bigIcon,
      @NonNull LinearLayout optionsLayout, @NonNull RelativeLayout rootLayout,
      @NonNull ImageView smallIcon, @NonNull TextView textButton,
      @NonNull RelativeLayout textButtonContainer, @NonNull ImageView textButtonIcon,
      @NonNull TextView textView, @NonNull Text titleTextView) {
    this.rootView = rootView;
    this.bigIcon = bigIcon;
    this.optionsLayout = optionsLayout;
    this.rootLayout = rootLayout;
    this.smallIcon = smallIcon;
    this.textButton = textButton;
    this.textButtonContainer = textButtonContainer;
    this.textButtonIcon = textButtonIcon;
    this.textView = textView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, then adds the root only on request. A null
    // parent is allowed only when attachToParent is false, or addView throws.
    View root = inflater.inflate(R.layout.info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoItemBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The order here decides which id is reported when more than one view is missing. For
      // example, with both bigIcon and smallIcon absent, the message names bigIcon.
      id = R.id.bigIcon;
      ImageView bigIcon = rootView.findViewById(id);
      if (bigIcon == null) {
        break missingId;
      }

      id = R.id.optionsLayout;
      LinearLayout optionsLayout = rootView.findViewById(id);
      if (optionsLayout == null) {
        break missingId;
      }

      // This is the root itself, so no null check is needed. The cast throws ClassCastException if
      // the layout root is not a RelativeLayout. id is left holding optionsLayout's id, but it is
      // only read after a later lookup fails and overwrites it.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.smallIcon;
      ImageView smallIcon = rootView.findViewById(id);
      if (smallIcon == null) {
        break missingId;
      }

      id = R.id.textButton;
      TextView textButton = rootView.findViewById(id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.textButtonContainer;
      RelativeLayout textButtonContainer = rootView.findViewById(id);
      if (textButtonContainer == null) {
        break missingId;
      }

      id = R.id.textButtonIcon;
      ImageView textButtonIcon = rootView.findViewById(id);
      if (textButtonIcon == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // This id is read from a different R class than the rest. The view found must be the Text
      // widget, not just any TextView, because the local is declared as Text.
      id = talneren.ru.smartservice.R.id.titleTextView;
      Text titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as rootLayout. getRoot and rootLayout
      // therefore return the same view.
      return new InfoItemBinding((RelativeLayout) rootView, bigIcon, optionsLayout, rootLayout,
          smallIcon, textButton, textButtonContainer, textButtonIcon, textView, titleTextView);
    }
    // Only reached by a break, so id still holds the constant whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
