/*
 * Gives typed access to the views of the activity_about_app layout. It includes a nested
 * statusLayout, exposed as its own StatusLayoutBinding rather than as a bare view. Both inflate
 * methods end in bind. bind looks up each required view by id in a fixed order, hands the nested
 * layout to StatusLayoutBinding.bind, and builds the instance only once all lookups succeed. A
 * missing view stops binding and raises an exception carrying that view's resource name.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomCardView;
import ru.talneren.superdom.presentation.widget.global.LineTextView;

public final class ActivityAboutAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ScrollView contentLayout;

  @NonNull
  public final TextView devTitle;

  @NonNull
  public final ImageView goBackButton;

  @NonNull
  public final CustomCardView imageCard;

  @NonNull
  public final LinearLayout linksContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final LineTextView requisitesText;

  /**
   * Wraps the included status layout; its children are reached through this object, not through
   * fields of this class.
   */
  @NonNull
  public final StatusLayoutBinding statusLayout;

  @NonNull
  public final TextView versionTitle;

  /**
   * Takes the nested binding rather than the view, so the status layout is already bound when
   * construction happens.
   */
  private ActivityAboutAppBinding(@NonNull RelativeLayout rootView, @NonNull TextView appName,
      @NonNull ScrollView contentLayout, @NonNull TextView devTitle, @NonNull ImageView goBackButton,
      @NonNull CustomCardView imageCard, @NonNull LinearLayout linksContainer,
      @NonNull ImageView logoImage, @NonNull TextView pageTitle,
      @NonNull LineTextView requisitesText, @NonNull StatusLayoutBinding statusLayout,
      @NonNull TextView versionTitle) {
    this.rootView = rootView;
    this.appName = appName;
    this.contentLayout = contentLayout;
    this.devTitle = devTitle;
    this.goBackButton = goBackButton;
    this.imageCard = imageCard;
    this.linksContainer = linksContainer;
    this.logoImage = logoImage;
    this.pageTitle = pageTitle;
    this.requisitesText = requisitesText;
    this.statusLayout = statusLayout;
    this.versionTitle = versionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that the inflater returns this layout's root, while the
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.appName;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ScrollView contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.devTitle;
      TextView devTitle = rootView.findViewById(id);
      if (devTitle == null) {
        break missingId;
      }

      id = R.id.goBackButton;
      ImageView goBackButton = rootView.findViewById(id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.imageCard;
      CustomCardView imageCard = rootView.findViewById(id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.linksContainer;
      LinearLayout linksContainer = rootView.findViewById(id);
      if (linksContainer == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.requisitesText;
      LineTextView requisitesText = rootView.findViewById(id);
      if (requisitesText == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      // Looked up as a plain View because only its presence is checked here; its inner views are
      // StatusLayoutBinding.bind's concern.
      View statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }
      // This call runs between the statusLayout and versionTitle lookups, so anything it raises
      // surfaces before versionTitle is checked.
      StatusLayoutBinding binding_statusLayout = StatusLayoutBinding.bind(statusLayout);

      id = R.id.versionTitle;
      TextView versionTitle = rootView.findViewById(id);
      if (versionTitle == null) {
        break missingId;
      }

      // All eleven lookups succeeded. The root cast to RelativeLayout still throws
      // ClassCastException if bind received a view of another type.
      return new ActivityAboutAppBinding((RelativeLayout) rootView, appName, contentLayout, devTitle,
          goBackButton, imageCard, linksContainer, logoImage, pageTitle, requisitesText,
          binding_statusLayout, versionTitle);
    }
    // For example, if logoImage is absent, id still holds R.id.logoImage at the break, so the
    // message ends with id/logoImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
