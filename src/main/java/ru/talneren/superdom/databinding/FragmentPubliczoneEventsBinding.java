/*
 * Wraps the views of the fragment_publiczone_events layout, two of which are included sub-layouts
 * held as their own bindings: errorLayout and progressLayout. inflate builds the view tree and
 * passes its root to bind, which checks thirteen ids in a fixed order. bind turns each included
 * view into an ErrorLayoutBinding or a ProgressLayoutBinding as soon as that view is found. The
 * first id it cannot find stops the process with a NullPointerException naming that id, so an
 * instance is returned only after every lookup has succeeded.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.NavigationShadowView;

public final class FragmentPubliczoneEventsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Holds the binding built from the view under R.id.errorLayout, not the raw view.
   */
  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final TextView placeholderDesc;

  @NonNull
  public final TextView placeholderEmoji;

  @NonNull
  public final LinearLayout placeholderLayout;

  @NonNull
  public final TextView placeholderTitle;

  /**
   * A plain ProgressBar under its own id, separate from the included progressLayout below; the two
   * are looked up independently.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * Holds the binding built from the view under R.id.progressLayout; its children are reached
   * through this object.
   */
  @NonNull
  public final ProgressLayoutBinding progressLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NavigationShadowView shadowView;

  @NonNull
  public final RelativeLayout spLoading;

  @NonNull
  public final TextView title;

  private FragmentPubliczoneEventsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ErrorLayoutBinding errorLayout,
      @NonNull RelativeLayout headLayout, @NonNull TextView placeholderDesc,
      @NonNull TextView placeholderEmoji, @NonNull LinearLayout placeholderLayout,
      @NonNull TextView placeholderTitle, @NonNull ProgressBar progress,
      @NonNull ProgressLayoutBinding progressLayout, @NonNull RecyclerView recyclerView,
      @NonNull NavigationShadowView shadowView, @NonNull RelativeLayout spLoading,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.errorLayout = errorLayout;
    this.headLayout = headLayout;
    this.placeholderDesc = placeholderDesc;
    this.placeholderEmoji = placeholderEmoji;
    this.placeholderLayout = placeholderLayout;
    this.placeholderTitle = placeholderTitle;
    this.progress = progress;
    this.progressLayout = progressLayout;
    this.recyclerView = recyclerView;
    this.shadowView = shadowView;
    this.spLoading = spLoading;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPubliczoneEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container and the
    // tree comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPubliczoneEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that root is the layout's own root, which bind needs;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_publiczone_events, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPubliczoneEventsBinding bind(@NonNull View rootView) {
    int id;
    // After any break, id still holds the value set just before the failed lookup, which the
    // message below reports.
    missingId: {
      id = R.id.contentLayout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }
      // Runs at once, between lookups, so an exception from ErrorLayoutBinding.bind surfaces
      // before later ids such as headLayout are checked, and it propagates without the missing-id
      // message.
      ErrorLayoutBinding binding_errorLayout = ErrorLayoutBinding.bind(errorLayout);

      id = R.id.headLayout;
      RelativeLayout headLayout = rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.placeholderDesc;
      TextView placeholderDesc = rootView.findViewById(id);
      if (placeholderDesc == null) {
        break missingId;
      }

      id = R.id.placeholderEmoji;
      TextView placeholderEmoji = rootView.findViewById(id);
      if (placeholderEmoji == null) {
        break missingId;
      }

      id = talneren.ru.smartservice.R.id.placeholderLayout;
      LinearLayout placeholderLayout = rootView.findViewById(id);
      if (placeholderLayout == null) {
        break missingId;
      }

      id = R.id.placeholderTitle;
      TextView placeholderTitle = rootView.findViewById(id);
      if (placeholderTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      View progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }
      // Same pattern as errorLayout: the view is null-checked first and then wrapped, so the
      // nested bind never sees null.
      ProgressLayoutBinding binding_progressLayout = ProgressLayoutBinding.bind(progressLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shadowView;
      NavigationShadowView shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.spLoading;
      RelativeLayout spLoading = rootView.findViewById(id);
      if (spLoading == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException even
      // when all the children exist.
      return new FragmentPubliczoneEventsBinding((RelativeLayout) rootView, contentLayout,
          binding_errorLayout, headLayout, placeholderDesc, placeholderEmoji, placeholderLayout,
          placeholderTitle, progress, binding_progressLayout, recyclerView, shadowView, spLoading,
          title);
    }
    // Only reached through a break; converts the failing numeric id into its resource name, and
    // throws Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
