/*
 * Binds the construction_event_item resource to final fields for its badge, date, image and
 * message views. The root must be a CustomCardView and is exposed both as the root and as
 * constructionEventItem. Each inflate overload inflates the layout and calls bind. bind looks the
 * views up in declaration order and throws NullPointerException naming the first id it cannot
 * find.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.design_system.text.Text;
import ru.talneren.superdom.presentation.widget.global.CustomCardView;

public final class ConstructionEventItemBinding implements ViewBinding {
  @NonNull
  private final CustomCardView rootView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final Text badgeTitle;

  @NonNull
  public final LinearLayout badgeType;

  /**
   * Not found by id: it is the root card itself. Styling it changes the whole item.
   */
  @NonNull
  public final CustomCardView constructionEventItem;

  @NonNull
  public final Text dateTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final Text message;

  /**
   * Private, so construction goes through bind, where each argument has already been checked for
   * presence.
   */
  private ConstructionEventItemBinding(@NonNull CustomCardView rootView,
      @NonNull ImageView badgeIcon, @NonNull Text badgeTitle, @NonNull LinearLayout badgeType,
      @NonNull CustomCardView constructionEventItem, @NonNull Text dateTitle,
      @NonNull ImageView image, @NonNull CardView imageContainer, @NonNull Text message) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.badgeTitle = badgeTitle;
    this.badgeType = badgeType;
    this.constructionEventItem = constructionEventItem;
    this.dateTitle = dateTitle;
    this.image = image;
    this.imageContainer = imageContainer;
    this.message = message;
  }

  @Override
  @NonNull
  public CustomCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstructionEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstructionEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the item root. Attaching, when requested,
    // happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.construction_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstructionEventItemBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup below breaks to the error path after this block, with id left at the id
    // that was not found.
    missingId: {
      // The three badge lookups run before the root cast, so a missing badge view is reported
      // ahead of a root that is not a CustomCardView.
      id = R.id.badgeIcon;
      ImageView badgeIcon = rootView.findViewById(id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.badgeTitle;
      Text badgeTitle = rootView.findViewById(id);
      if (badgeTitle == null) {
        break missingId;
      }

      id = R.id.badgeType;
      LinearLayout badgeType = rootView.findViewById(id);
      if (badgeType == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException. A missing dateTitle, image,
      // imageContainer or message is never reached in that case.
      CustomCardView constructionEventItem = (CustomCardView) rootView;

      id = R.id.dateTitle;
      Text dateTitle = rootView.findViewById(id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      CardView imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.message;
      Text message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as constructionEventItem.
      return new ConstructionEventItemBinding((CustomCardView) rootView, badgeIcon, badgeTitle,
          badgeType, constructionEventItem, dateTitle, image, imageContainer, message);
    }
    // For example, a layout without imageContainer passes the first five lookups and stops with id
    // set to R.id.imageContainer. Its resource name then appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
