/*
 * Holds typed references to the views of the fragment_profile layout, so callers can reach each
 * widget without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up all twenty-two child views by id in a fixed order and builds the object only when every
 * lookup succeeds; otherwise it throws, naming the first id it could not find. Every reference is
 * final, and getRoot returns the same RelativeLayout that bind was given.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomCardView;

/**
 * Implements ViewBinding so that code working with any binding can get the layout root through
 * getRoot alone.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed only through getRoot, which narrows the return
   * type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button authButton;

  @NonNull
  public final RelativeLayout avatarContainer;

  @NonNull
  public final ImageView clubIcon;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final RelativeLayout editPhotoLay;

  @NonNull
  public final ImageView editProfileBtn;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final RelativeLayout headLayout;

  /**
   * Typed as CircleImageView, so the view with this id must be that class or a subclass; otherwise
   * the implicit cast from findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView image;

  @NonNull
  public final LinearLayout layout;

  /**
   * The name matches the loayltyCard id that bind looks up, so a layout that spells the id any
   * other way makes bind throw.
   */
  @NonNull
  public final CustomCardView loayltyCard;

  @NonNull
  public final TextView loyaltySubTitle;

  @NonNull
  public final TextView loyaltyTitle;

  @NonNull
  public final CustomCardView profileCard;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final RecyclerView rvProfileButton;

  @NonNull
  public final ImageView settingBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvShortName;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView, @NonNull Button authButton,
      @NonNull RelativeLayout avatarContainer, @NonNull ImageView clubIcon,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView editIcon,
      @NonNull RelativeLayout editPhotoLay, @NonNull ImageView editProfileBtn,
      @NonNull FrameLayout fragment, @NonNull RelativeLayout headLayout,
      @NonNull CircleImageView image, @NonNull LinearLayout layout,
      @NonNull CustomCardView loayltyCard, @NonNull TextView loyaltySubTitle,
      @NonNull TextView loyaltyTitle, @NonNull CustomCardView profileCard,
      @NonNull RelativeLayout progressLayout, @NonNull RecyclerView rvProfileButton,
      @NonNull ImageView settingBtn, @NonNull TextView title, @NonNull TextView tvDescription,
      @NonNull TextView tvPhone, @NonNull TextView tvShortName) {
    this.rootView = rootView;
    this.authButton = authButton;
    this.avatarContainer = avatarContainer;
    this.clubIcon = clubIcon;
    this.contentLayout = contentLayout;
    this.editIcon = editIcon;
    this.editPhotoLay = editPhotoLay;
    this.editProfileBtn = editProfileBtn;
    this.fragment = fragment;
    this.headLayout = headLayout;
    this.image = image;
    this.layout = layout;
    this.loayltyCard = loayltyCard;
    this.loyaltySubTitle = loyaltySubTitle;
    this.loyaltyTitle = loyaltyTitle;
    this.profileCard = profileCard;
    this.progressLayout = progressLayout;
    this.rvProfileButton = rvProfileButton;
    this.settingBtn = settingBtn;
    this.title = title;
    this.tvDescription = tvDescription;
    this.tvPhone = tvPhone;
    this.tvShortName = tvShortName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, because passing true
    // makes inflate return parent, and bind would then search the parent's tree and cast it.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after any break it still holds the id whose
    // lookup failed, for use in the error message.
    int id;
    // Each step sets id, looks up the view and breaks on null, so the first missing view ends the
    // search; for example, if editIcon is absent, id stays R.id.editIcon and the later lookups
    // never run.
    missingId: {
      id = R.id.authButton;
      Button authButton = rootView.findViewById(id);
      if (authButton == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      RelativeLayout avatarContainer = rootView.findViewById(id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.clubIcon;
      ImageView clubIcon = rootView.findViewById(id);
      if (clubIcon == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.editIcon;
      ImageView editIcon = rootView.findViewById(id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.editPhotoLay;
      RelativeLayout editPhotoLay = rootView.findViewById(id);
      if (editPhotoLay == null) {
        break missingId;
      }

      id = R.id.editProfileBtn;
      ImageView editProfileBtn = rootView.findViewById(id);
      if (editProfileBtn == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = rootView.findViewById(id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.headLayout;
      RelativeLayout headLayout = rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.loayltyCard;
      CustomCardView loayltyCard = rootView.findViewById(id);
      if (loayltyCard == null) {
        break missingId;
      }

      id = R.id.loyaltySubTitle;
      TextView loyaltySubTitle = rootView.findViewById(id);
      if (loyaltySubTitle == null) {
        break missingId;
      }

      id = R.id.loyaltyTitle;
      TextView loyaltyTitle = rootView.findViewById(id);
      if (loyaltyTitle == null) {
        break missingId;
      }

      id = R.id.profileCard;
      CustomCardView profileCard = rootView.findViewById(id);
      if (profileCard == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      RelativeLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rvProfileButton;
      RecyclerView rvProfileButton = rootView.findViewById(id);
      if (rvProfileButton == null) {
        break missingId;
      }

      id = R.id.settingBtn;
      ImageView settingBtn = rootView.findViewById(id);
      if (settingBtn == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvShortName;
      TextView tvShortName = rootView.findViewById(id);
      if (tvShortName == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException here even when all the children were found.
      return new FragmentProfileBinding((RelativeLayout) rootView, authButton, avatarContainer,
          clubIcon, contentLayout, editIcon, editPhotoLay, editProfileBtn, fragment, headLayout,
          image, layout, loayltyCard, loyaltySubTitle, loyaltyTitle, profileCard, progressLayout,
          rvProfileButton, settingBtn, title, tvDescription, tvPhone, tvShortName);
    }
    // Reached only through a break; getResourceName turns the numeric id back into its
    // package:type/entry name, and throws Resources.NotFoundException itself if the resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, so code that wants to catch a layout mismatch
    // has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
