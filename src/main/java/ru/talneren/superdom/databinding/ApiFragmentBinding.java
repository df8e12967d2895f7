/*
 * Holds typed references to the views of the api_fragment layout, whose root is a RelativeLayout.
 * Callers either inflate the layout through one of the two inflate overloads or pass an already
 * inflated tree to bind. Both paths end in bind, which looks up every required child by id and
 * builds the instance through the private constructor. Each public field is final and set once, so
 * a binding stays tied to the tree it was built from. If any required child is absent, no instance
 * is made and bind throws instead.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.talneren.superdom.R;

public final class ApiFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final ScrollView addContent;

  @NonNull
  public final TextView addTitle;

  @NonNull
  public final CardView cancelButton;

  @NonNull
  public final EditText editSocketUrl;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final EditText editUploadsUrl;

  @NonNull
  public final EditText editWebUrl;

  @NonNull
  public final TextView label1;

  @NonNull
  public final ScrollView listContent;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton saveButton;

  private ApiFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addButton, @NonNull ScrollView addContent,
      @NonNull TextView addTitle, @NonNull CardView cancelButton, @NonNull EditText editSocketUrl,
      @NonNull EditText editTitle, @NonNull EditText editUploadsUrl, @NonNull EditText editWebUrl,
      @NonNull TextView label1, @NonNull ScrollView listContent, @NonNull TextView listTitle,
      @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton saveButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addContent = addContent;
    this.addTitle = addTitle;
    this.cancelButton = cancelButton;
    this.editSocketUrl = editSocketUrl;
    this.editTitle = editTitle;
    this.editUploadsUrl = editUploadsUrl;
    this.editWebUrl = editWebUrl;
    this.label1 = label1;
    this.listContent = listContent;
    this.listTitle = listTitle;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so the root's
    // layout attributes are not turned into params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the parent only supplies the root's layout params and the
    // returned view is the layout root, not the parent; any attaching is done by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.api_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApiFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup came back null.
    int id;
    // Lookups run in a fixed order and stop at the first miss: if every view up to label1 is found
    // but label1 is not, the block breaks with id equal to R.id.label1 and no later view is looked
    // up.
    missingId: {
      id = R.id.addButton;
      FloatingActionButton addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.addContent;
      ScrollView addContent = rootView.findViewById(id);
      if (addContent == null) {
        break missingId;
      }

      id = R.id.addTitle;
      TextView addTitle = rootView.findViewById(id);
      if (addTitle == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      CardView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.editSocketUrl;
      EditText editSocketUrl = rootView.findViewById(id);
      if (editSocketUrl == null) {
        break missingId;
      }

      // This id is read from talneren.ru.smartservice.R, not this package's R. findViewById
      // compares plain ints, so it must equal the value the layout gives editTitle.
      id = talneren.ru.smartservice.R.id.editTitle;
      EditText editTitle = rootView.findViewById(id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.editUploadsUrl;
      EditText editUploadsUrl = rootView.findViewById(id);
      if (editUploadsUrl == null) {
        break missingId;
      }

      id = R.id.editWebUrl;
      EditText editWebUrl = rootView.findViewById(id);
      if (editWebUrl == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.listContent;
      ScrollView listContent = rootView.findViewById(id);
      if (listContent == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = rootView.findViewById(id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      FloatingActionButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a root of any other type fails
      // here with ClassCastException.
      return new ApiFragmentBinding((RelativeLayout) rootView, addButton, addContent, addTitle,
          cancelButton, editSocketUrl, editTitle, editUploadsUrl, editWebUrl, label1, listContent,
          listTitle, recyclerView, saveButton);
    }
    // getResourceName turns the int back into a package:type/name string for the message; an id
    // these resources do not know makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
