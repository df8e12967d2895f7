/*
 * Turns the fragment_auto_space_item layout into an object with a typed field for each required
 * view. Either inflate overload inflates the layout and passes the new root to bind. bind looks up
 * camera, number and selected in that order and throws as soon as one is absent. Instances are
 * immutable and are made only by bind, so every field is non-null once a caller holds one.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;

/** Holds the views of fragment_auto_space_item, one parking slot (AutoSpaceItem). */
public final class FragmentAutoSpaceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final TextView number;

  @NonNull
  public final View selected;

  private FragmentAutoSpaceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView camera,
      @NonNull TextView number, @NonNull View selected) {
    this.rootView = rootView;
    this.camera = camera;
    this.number = number;
    this.selected = selected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoSpaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoSpaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the returned view the layout root,
    // because LayoutInflater returns the parent instead when asked to attach; the parent still
    // supplies the root's layout params. With attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_auto_space_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoSpaceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.camera;
      ImageView camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.selected;
      View selected = rootView.findViewById(id);
      if (selected == null) {
        break missingId;
      }

      return new FragmentAutoSpaceItemBinding((LinearLayout) rootView, camera, number, selected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
