/*
 * Wraps the poster category screen: back button, title, search field, order icon and label,
 * filters text, the list RecyclerView and a StatusView, all under a FrameLayout root. Both inflate
 * overloads end in bind, which finds the eight views by id in a fixed order and stops at the first
 * one that is missing. The instance holds final references to one inflated tree; inflating again
 * yields a new binding over a new set of views.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.StatusView;

/** Holds the views of fragment_poster_category:
 * the poster category list. */
public final class FragmentPosterCategoryBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView title;

  /**
   * findViewById casts to the declared type, so a widget under the search id that is not an
   * EditText throws ClassCastException in bind.
   */
  @NonNull
  public final EditText search;

  @NonNull
  public final ImageView order;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final TextView filters;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final StatusView statusView;

  private FragmentPosterCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton,
      @NonNull TextView title,
      @NonNull EditText search,
      @NonNull ImageView order,
      @NonNull TextView orderText,
      @NonNull TextView filters,
      @NonNull RecyclerView recycler,
      @NonNull StatusView statusView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
    this.search = search;
    this.order = order;
    this.orderText = orderText;
    this.filters = filters;
    this.recycler = recycler;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPosterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPosterCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done separately below, so inflate returns the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_poster_category, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPosterCategoryBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; after any break it is the id to report.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.order;
      ImageView order = rootView.findViewById(id);
      if (order == null) {
        break missingId;
      }

      id = R.id.orderText;
      TextView orderText = rootView.findViewById(id);
      if (orderText == null) {
        break missingId;
      }

      id = R.id.filters;
      TextView filters = rootView.findViewById(id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the cast throws ClassCastException unless the
      // root is a FrameLayout.
      return new FragmentPosterCategoryBinding((FrameLayout) rootView,
          backButton,
          title,
          search,
          order,
          orderText,
          filters,
          recycler,
          statusView);
    }
    // A layout without the filters text breaks out at that check, and the message ends with
    // id/filters even if recycler and statusView are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
