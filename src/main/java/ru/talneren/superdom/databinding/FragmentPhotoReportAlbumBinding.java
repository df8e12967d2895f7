/*
 * Binds fragment_photo_report_album to a close ImageView, an album RecyclerView, a status view and
 * a title TextView. bind takes the inflated root, finds each id in that order, and either returns
 * a binding holding all four or throws NullPointerException naming the first id not found. Both
 * inflate overloads inflate detached first and end in bind, so the object a caller gets is always
 * fully populated.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.StatusView;

/** Holds the views of fragment_photo_report_album. */
public final class FragmentPhotoReportAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButtonImageView;

  @NonNull
  public final RecyclerView photoAlbumRecyclerView;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final TextView titleTextView;

  private FragmentPhotoReportAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButtonImageView, @NonNull RecyclerView photoAlbumRecyclerView,
      @NonNull StatusView statusView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeButtonImageView = closeButtonImageView;
    this.photoAlbumRecyclerView = photoAlbumRecyclerView;
    this.statusView = statusView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoReportAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoReportAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value the layout root, which bind needs for its cast. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_photo_report_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoReportAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButtonImageView;
      ImageView closeButtonImageView = rootView.findViewById(id);
      if (closeButtonImageView == null) {
        break missingId;
      }

      id = R.id.photoAlbumRecyclerView;
      RecyclerView photoAlbumRecyclerView = rootView.findViewById(id);
      if (photoAlbumRecyclerView == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast ties getRoot's LinearLayout type to the layout's root element; any other root
      // type makes bind throw ClassCastException.
      return new FragmentPhotoReportAlbumBinding((LinearLayout) rootView, closeButtonImageView,
          photoAlbumRecyclerView, statusView, titleTextView);
    }
    // The name is looked up through the root view's Resources. For example, the message ends in
    // :id/titleTextView when the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
