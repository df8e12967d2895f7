/*
 * Holds typed references to the fifteen views of the activity_about_company layout beneath a
 * RelativeLayout root. Among them are a Toolbar, two Buttons, a RecyclerView and a
 * CircleImageView. Inflating goes through bind, which finds each view by id in a fixed order. If
 * any view is absent, bind stops and throws NullPointerException with that view's resource name.
 * An instance is therefore only ever built with every reference present.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.talneren.superdom.R;

public final class ActivityAboutCompanyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout fullScreenImgContainerAac;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final Button phoneButton;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final LinearLayout sectionsContainer;

  @NonNull
  public final ImageView smile;

  @NonNull
  public final RecyclerView socialRecycler;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button updateButton;

  /**
   * The constructor is private; its only caller is bind, after every argument has been found
   * non-null.
   */
  private ActivityAboutCompanyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView description,
      @NonNull RelativeLayout errorLayout, @NonNull TextView errorText,
      @NonNull FrameLayout fullScreenImgContainerAac, @NonNull ImageView image,
      @NonNull CircleImageView logo, @NonNull Button phoneButton,
      @NonNull RelativeLayout progressLayout, @NonNull LinearLayout sectionsContainer,
      @NonNull ImageView smile, @NonNull RecyclerView socialRecycler, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull Button updateButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.description = description;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.fullScreenImgContainerAac = fullScreenImgContainerAac;
    this.image = image;
    this.logo = logo;
    this.phoneButton = phoneButton;
    this.progressLayout = progressLayout;
    this.sectionsContainer = sectionsContainer;
    this.smile = smile;
    this.socialRecycler = socialRecycler;
    this.title = title;
    this.toolbar = toolbar;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here so that the returned view is this layout's root, which bind
    // expects, and not the parent.
    View root = inflater.inflate(R.layout.activity_about_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutCompanyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The lookups below run in alphabetical order by field name. The first absent view ends
      // binding, so a layout missing both smile and title reports smile only.
      id = R.id.contentLayout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      RelativeLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camel case. A failure here is reported
      // in the resource form, ending in id/full_screen_img_container_aac.
      id = R.id.full_screen_img_container_aac;
      FrameLayout fullScreenImgContainerAac = rootView.findViewById(id);
      if (fullScreenImgContainerAac == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.logo;
      CircleImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.phoneButton;
      Button phoneButton = rootView.findViewById(id);
      if (phoneButton == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      RelativeLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.sectionsContainer;
      LinearLayout sectionsContainer = rootView.findViewById(id);
      if (sectionsContainer == null) {
        break missingId;
      }

      id = R.id.smile;
      ImageView smile = rootView.findViewById(id);
      if (smile == null) {
        break missingId;
      }

      id = R.id.socialRecycler;
      RecyclerView socialRecycler = rootView.findViewById(id);
      if (socialRecycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The result is assigned to the androidx Toolbar type. A view with this id of another class
      // fails with ClassCastException rather than the missing-view error, and the same holds for
      // every typed lookup here.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.updateButton;
      Button updateButton = rootView.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }

      // All fifteen children were found. The root cast throws ClassCastException if the view
      // passed to bind is not a RelativeLayout.
      return new ActivityAboutCompanyBinding((RelativeLayout) rootView, contentLayout, description,
          errorLayout, errorText, fullScreenImgContainerAac, image, logo, phoneButton, progressLayout,
          sectionsContainer, smile, socialRecycler, title, toolbar, updateButton);
    }
    // The resource name is resolved only on the failure path, so a successful bind never pays for
    // this lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
