/*
 * Binds the brend_tag_item layout, a RelativeLayout root with a CardView, an ImageView icon and a
 * TextView title. inflate builds the tree without attaching, adds it to the parent only when
 * attachToParent is true, and passes it on to bind. bind looks up the three children in order and
 * throws naming the first one it cannot find.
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

public final class BrendTagItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private BrendTagItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrendTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrendTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.brend_tag_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent on this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrendTagItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup; if the card is absent, the icon and title ids are never read and the
      // error names the card's id.
      id = talneren.ru.smartservice.R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The title id is read from butterknife.R, and cardView's from talneren.ru.smartservice.R.
      // findViewById compares plain ints, so each must equal the id the layout uses.
      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout. There is no rootLayout field here, so
      // getRoot is the only way to reach the root.
      return new BrendTagItemBinding((RelativeLayout) rootView, cardView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
