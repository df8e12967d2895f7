/*
 * Binds fragment_construction_progress to three required views: the buildings list RecyclerView,
 * the nested header binding and the status view. inflate inflates the layout without attaching it,
 * optionally adds it to the parent, then hands the root to bind. bind resolves the ids in that
 * order and returns the binding only when all three exist. Otherwise it throws
 * NullPointerException naming the first absent view.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.StatusView;

/** Holds the views of fragment_construction_progress. */
public final class FragmentConstructionProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView buildingsListRecyclerView;

  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final StatusView statusView;

  private FragmentConstructionProgressBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView buildingsListRecyclerView, @NonNull HeaderLayoutBinding header,
      @NonNull StatusView statusView) {
    this.rootView = rootView;
    this.buildingsListRecyclerView = buildingsListRecyclerView;
    this.header = header;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConstructionProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's
    // layout_width and layout_height attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConstructionProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_construction_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConstructionProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buildingsListRecyclerView;
      RecyclerView buildingsListRecyclerView = rootView.findViewById(id);
      if (buildingsListRecyclerView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      HeaderLayoutBinding binding_header = HeaderLayoutBinding.bind(header);

      id = R.id.statusView;
      StatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      // The cast fixes the root type to LinearLayout, matching getRoot. A layout whose root is
      // another view class makes bind throw ClassCastException instead.
      return new FragmentConstructionProgressBinding((LinearLayout) rootView,
          buildingsListRecyclerView, binding_header, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
