/*
 * Binds the chips_primary_item resource, whose root must be a CustomCardView, to final fields. The
 * root doubles as cardView, and only the title text view is looked up by id. As in the other
 * bindings, inflate inflates the layout and defers to bind, and bind throws NullPointerException
 * naming the id when the lookup fails.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomCardView;

public final class ChipsPrimaryItemBinding implements ViewBinding {
  @NonNull
  private final CustomCardView rootView;

  @NonNull
  public final CustomCardView cardView;

  @NonNull
  public final TextView titleTextView;

  private ChipsPrimaryItemBinding(@NonNull CustomCardView rootView,
      @NonNull CustomCardView cardView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CustomCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipsPrimaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipsPrimaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the CustomCardView root. The parent only
    // supplies layout params unless attachToParent asks for it to be added, in which case parent
    // must not be null.
    View root = inflater.inflate(R.layout.chips_primary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipsPrimaryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException even if the title view is present.
      CustomCardView cardView = (CustomCardView) rootView;

      // The id comes from the talneren.ru.smartservice R class. It is the only id that can be
      // reported below.
      id = talneren.ru.smartservice.R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView and cardView are the same object, passed in twice.
      return new ChipsPrimaryItemBinding((CustomCardView) rootView, cardView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
