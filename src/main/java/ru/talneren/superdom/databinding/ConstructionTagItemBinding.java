/*
 * Gives typed access to a CustomCardView-rooted item with a badge card, an icon and a title.
 * inflate overloads inflate detached and attach only when asked, then hand the view to bind. bind
 * looks up the badge, icon and title in that order and throws with the first missing id's resource
 * name.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomCardView;

/** Holds the views of construction_tag_item:
 * a construction tag badge; the card is the root. */
public final class ConstructionTagItemBinding implements ViewBinding {
  @NonNull
  private final CustomCardView rootView;

  /**
   * Found with findViewById, which also matches the view it is called on. If the root carries this
   * id, this field is the same object as rootView.
   */
  @NonNull
  public final CustomCardView constructionBadgeItem;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ConstructionTagItemBinding(@NonNull CustomCardView rootView,
      @NonNull CustomCardView constructionBadgeItem,
      @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.constructionBadgeItem = constructionBadgeItem;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public CustomCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstructionTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstructionTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach false lets the inflater size the view for that parent. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.construction_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstructionTagItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks to the throw with id still set to it. For example, if icon is absent,
    // id is R.id.icon.
    missingId: {
      id = R.id.constructionBadgeItem;
      CustomCardView constructionBadgeItem = rootView.findViewById(id);
      if (constructionBadgeItem == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a CustomCardView root; any other type throws ClassCastException.
      return new ConstructionTagItemBinding((CustomCardView) rootView,
          constructionBadgeItem,
          icon,
          title);
    }
    // The thrown message uses the id's resource name, so a failure reports which layout entry is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
