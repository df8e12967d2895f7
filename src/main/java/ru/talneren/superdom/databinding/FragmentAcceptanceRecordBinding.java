/*
 * Gives typed access to a LinearLayout holding an action text, a date-time RecyclerView,
 * description and subtitle texts, an included header and a StatusView. The header include becomes
 * a nested HeaderLayoutBinding. All inflate paths end in bind, which looks the ids up in a fixed
 * order and throws on the first missing one.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.StatusView;

/** Holds the views of fragment_acceptance_record. */
public final class FragmentAcceptanceRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final RecyclerView dateTimeRv;

  @NonNull
  public final TextView description;

  /**
   * Nested binding for the view with id header, built by HeaderLayoutBinding.bind during this
   * class's bind.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final TextView subtitle;

  private FragmentAcceptanceRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionButton, @NonNull RecyclerView dateTimeRv,
      @NonNull TextView description, @NonNull HeaderLayoutBinding header,
      @NonNull StatusView statusView, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.dateTimeRv = dateTimeRv;
    this.description = description;
    this.header = header;
    this.statusView = statusView;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcceptanceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcceptanceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives correct layout params. addView attaches
    // only on request and throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.fragment_acceptance_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceptanceRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and the first null breaks out with id still naming it. So a layout
    // lacking both description and subtitle reports description.
    missingId: {
      id = R.id.actionButton;
      TextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.dateTimeRv;
      RecyclerView dateTimeRv = rootView.findViewById(id);
      if (dateTimeRv == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      // The include's root is found as a plain View before being handed to
      // HeaderLayoutBinding.bind; failures inside that call surface as its own exception.
      View headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }
      HeaderLayoutBinding header = HeaderLayoutBinding.bind(headerView);

      id = R.id.statusView;
      StatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new FragmentAcceptanceRecordBinding((LinearLayout) rootView, actionButton, dateTimeRv,
          description, header, statusView, subtitle);
    }
    // The missing id is turned into its package:type/name form so the exception identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
