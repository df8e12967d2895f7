/*
 * Binds fragment_events to a RecyclerView of events, a ProgressBar, a status view and a ChipsBlock
 * type selector. inflate inflates the layout, adds it to the parent only on request, and then
 * relies on bind, which checks the four ids in that order. A binding exists only when all four
 * views were found. Otherwise bind throws NullPointerException with the resource name of the first
 * missing id.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.design_system.chips_block.ChipsBlock;
import ru.talneren.superdom.presentation.widget.global.StatusView;

/** Holds the views of fragment_events. */
public final class FragmentEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView events;

  /**
   * eventsProgressBar and statusView are separate required views. bind keeps both and sets neither
   * one's visibility.
   */
  @NonNull
  public final ProgressBar eventsProgressBar;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final ChipsBlock typeSelector;

  private FragmentEventsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView events,
      @NonNull ProgressBar eventsProgressBar, @NonNull StatusView statusView,
      @NonNull ChipsBlock typeSelector) {
    this.rootView = rootView;
    this.events = events;
    this.eventsProgressBar = eventsProgressBar;
    this.statusView = statusView;
    this.typeSelector = typeSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because id is set before findViewById, a break at any later check leaves it naming that
      // check's view. For example, a layout without typeSelector passes three checks and then
      // reports typeSelector.
      id = R.id.events;
      RecyclerView events = rootView.findViewById(id);
      if (events == null) {
        break missingId;
      }

      id = R.id.eventsProgressBar;
      ProgressBar eventsProgressBar = rootView.findViewById(id);
      if (eventsProgressBar == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.typeSelector;
      ChipsBlock typeSelector = rootView.findViewById(id);
      if (typeSelector == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type makes bind throw
      // ClassCastException.
      return new FragmentEventsBinding((LinearLayout) rootView, events, eventsProgressBar,
          statusView, typeSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
