/*
 * Gives typed, final references to the views of the activity_project_object_details_new layout, so
 * screen code reads fields instead of repeating id lookups. Either inflate overload turns the
 * layout resource into a view tree and hands its root to bind. bind fetches each child by id in a
 * fixed order, wraps the mortgage calculator button in its own binding class, and then calls the
 * private constructor. If a lookup returns null, bind stops at that id and throws a
 * NullPointerException naming it, so a layout without one of these ids fails at binding time
 * instead of at first use. Nothing is reassigned after construction, so one instance stays tied to
 * one inflated tree.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomCardView;
import ru.talneren.superdom.presentation.widget.global.NavigationShadowView;
import ru.talneren.superdom.presentation.widget.global.SecondaryStatusView;
import ru.talneren.superdom.presentation.widget.global.StatusView;
import ru.talneren.superdom.presentation.widget.global.scrolling_pager_indicator.ScrollingPagerIndicator;

/**
 * Implements ViewBinding, whose getRoot contract is met by the private rootView field. The class
 * is final and its only constructor is private, so instances come only from bind, either directly
 * or through inflate.
 */
public final class ActivityProjectObjectDetailsNewBinding implements ViewBinding {
  /**
   * Kept private so callers reach the top view only through getRoot. Its static type is
   * ConstraintLayout because bind casts the given root to that class before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView areaSize;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final RelativeLayout cardsLay;

  @NonNull
  public final ImageView compareButton;

  /**
   * content is a MotionLayout, so code that drives its transitions uses the MotionLayout API on
   * this field. The class is checked when bind assigns the found view, and a view of another class
   * under this id raises ClassCastException there.
   */
  @NonNull
  public final MotionLayout content;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final TextView descriptionFieldName;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView discountPriceTextView;

  @NonNull
  public final ImageView favouriteButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout fullScreenImgContainerApod;

  @NonNull
  public final ImageView goBackButton;

  @NonNull
  public final ImageView icChevronRightRenovation;

  @NonNull
  public final RecyclerView imagesRecycler;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final CardView infoCardButton;

  /**
   * infoCardContainer and renovationCard use the project's CustomCardView type rather than the
   * androidx CardView used by infoCard, infoCardButton and infoIconContainer, so these two fields
   * expose CustomCardView's own API.
   */
  @NonNull
  public final CustomCardView infoCardContainer;

  @NonNull
  public final MotionLayout infoCardMotion;

  @NonNull
  public final TextView infoCardTitle;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final CardView infoIconContainer;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ImageView metroIcon;

  @NonNull
  public final TextView metroText;

  /**
   * Unlike the other fields, this holds a binding object and not a view. The child views of the
   * mortgage calculator button are reached through it. It was created by passing the view found
   * under R.id.mortgageCalculatorButton to that class's bind.
   */
  @NonNull
  public final MortgageCalculatorButtonLayoutBinding mortgageCalculatorButton;

  @NonNull
  public final FrameLayout navFragmentContainer;

  @NonNull
  public final TextView offersLabel;

  @NonNull
  public final TextView oldPriceTextView;

  @NonNull
  public final LinearLayout optionsCardContainer;

  @NonNull
  public final TextView optionsFieldName;

  /**
   * pagerIndicator, recentlyViewedOffersPagerIndicator and similarOffersPagerIndicator share the
   * project's ScrollingPagerIndicator type, and bind looks each one up separately by its own id.
   */
  @NonNull
  public final ScrollingPagerIndicator pagerIndicator;

  @NonNull
  public final FrameLayout photoSliderFragmentContainer;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView pricePerMetr;

  @NonNull
  public final TextView projectTitle;

  @NonNull
  public final RecyclerView promotionsRv;

  @NonNull
  public final RecyclerView properties;

  @NonNull
  public final ConstraintLayout recentlyViewedContainer;

  @NonNull
  public final TextView recentlyViewedOfferAllButton;

  /**
   * Declared as a plain View, so only View methods such as click listeners and visibility are
   * available on it without a cast. The same holds for similarOfferAllButtonClickableSpace.
   */
  @NonNull
  public final View recentlyViewedOfferAllButtonClickableSpace;

  @NonNull
  public final RecyclerView recentlyViewedOffers;

  @NonNull
  public final ScrollingPagerIndicator recentlyViewedOffersPagerIndicator;

  @NonNull
  public final TextView recentlyViewedOffersTitle;

  /**
   * recentlyViewedStatusView and similarStatusView are SecondaryStatusView, while viewStatus is a
   * StatusView. bind checks each one against its own declared class when it assigns the lookup
   * result.
   */
  @NonNull
  public final SecondaryStatusView recentlyViewedStatusView;

  @NonNull
  public final TextView renovationButtonTitle;

  @NonNull
  public final CustomCardView renovationCard;

  @NonNull
  public final ImageView renovationIcon;

  @NonNull
  public final ProgressBar renovationProgressBar;

  @NonNull
  public final TextView renovationTitle;

  @NonNull
  public final NestedScrollView scrollableContent;

  @NonNull
  public final NavigationShadowView shadowView;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView showAllOptionsText;

  @NonNull
  public final ConstraintLayout similarContainer;

  @NonNull
  public final TextView similarCriteriaButton;

  @NonNull
  public final TextView similarOfferAllButton;

  @NonNull
  public final View similarOfferAllButtonClickableSpace;

  @NonNull
  public final TextView similarOfferTitle;

  @NonNull
  public final RecyclerView similarOffers;

  @NonNull
  public final ScrollingPagerIndicator similarOffersPagerIndicator;

  @NonNull
  public final SecondaryStatusView similarStatusView;

  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final LinearLayout tileContainer;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, and the class the layout
   * declares under this id decides whether bind's assignment succeeds.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final StatusView viewStatus;

  @NonNull
  public final ImageView walkIcon;

  @NonNull
  public final TextView walkText;

  private ActivityProjectObjectDetailsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressText, @NonNull TextView areaSize,
      @NonNull LinearLayout buttonsContainer, @NonNull RelativeLayout cardsLay,
      @NonNull ImageView compareButton, @NonNull MotionLayout content,
      @NonNull LinearLayout descriptionContainer, @NonNull TextView descriptionFieldName,
      @NonNull TextView descriptionText, @NonNull TextView discountPriceTextView,
      @NonNull ImageView favouriteButton, @NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout fullScreenImgContainerApod, @NonNull ImageView goBackButton,
      @NonNull ImageView icChevronRightRenovation, @NonNull RecyclerView imagesRecycler,
      @NonNull CardView infoCard, @NonNull CardView infoCardButton,
      @NonNull CustomCardView infoCardContainer, @NonNull MotionLayout infoCardMotion,
      @NonNull TextView infoCardTitle, @NonNull ImageView infoIcon,
      @NonNull CardView infoIconContainer, @NonNull TextView infoText,
      @NonNull ImageView locationIcon, @NonNull ImageView metroIcon,
      @NonNull TextView metroText,
      @NonNull MortgageCalculatorButtonLayoutBinding mortgageCalculatorButton,
      @NonNull FrameLayout navFragmentContainer, @NonNull TextView offersLabel,
      @NonNull TextView oldPriceTextView, @NonNull LinearLayout optionsCardContainer,
      @NonNull TextView optionsFieldName, @NonNull ScrollingPagerIndicator pagerIndicator,
      @NonNull FrameLayout photoSliderFragmentContainer, @NonNull TextView price,
      @NonNull TextView pricePerMetr, @NonNull TextView projectTitle,
      @NonNull RecyclerView promotionsRv, @NonNull RecyclerView properties,
      @NonNull ConstraintLayout recentlyViewedContainer,
      @NonNull TextView recentlyViewedOfferAllButton,
      @NonNull View recentlyViewedOfferAllButtonClickableSpace,
      @NonNull RecyclerView recentlyViewedOffers,
      @NonNull ScrollingPagerIndicator recentlyViewedOffersPagerIndicator,
      @NonNull TextView recentlyViewedOffersTitle,
      @NonNull SecondaryStatusView recentlyViewedStatusView,
      @NonNull TextView renovationButtonTitle, @NonNull CustomCardView renovationCard,
      @NonNull ImageView renovationIcon, @NonNull ProgressBar renovationProgressBar,
      @NonNull TextView renovationTitle, @NonNull NestedScrollView scrollableContent,
      @NonNull NavigationShadowView shadowView, @NonNull ImageView shareButton,
      @NonNull TextView showAllOptionsText, @NonNull ConstraintLayout similarContainer,
      @NonNull TextView similarCriteriaButton, @NonNull TextView similarOfferAllButton,
      @NonNull View similarOfferAllButtonClickableSpace, @NonNull TextView similarOfferTitle,
      @NonNull RecyclerView similarOffers,
      @NonNull ScrollingPagerIndicator similarOffersPagerIndicator,
      @NonNull SecondaryStatusView similarStatusView, @NonNull LinearLayout tagsContainer,
      @NonNull LinearLayout tileContainer, @NonNull Toolbar toolbar,
      @NonNull StatusView viewStatus, @NonNull ImageView walkIcon, @NonNull TextView walkText) {
    // Plain field assignments with no checks or copying. Each field then refers to the view object
    // that lives in the given tree, so changes made through a field act on that view in the tree.
    this.rootView = rootView;
    this.addressText = addressText;
    this.areaSize = areaSize;
    this.buttonsContainer = buttonsContainer;
    this.cardsLay = cardsLay;
    this.compareButton = compareButton;
    this.content = content;
    this.descriptionContainer = descriptionContainer;
    this.descriptionFieldName = descriptionFieldName;
    this.descriptionText = descriptionText;
    this.discountPriceTextView = discountPriceTextView;
    this.favouriteButton = favouriteButton;
    this.fragmentContainer = fragmentContainer;
    this.fullScreenImgContainerApod = fullScreenImgContainerApod;
    this.goBackButton = goBackButton;
    this.icChevronRightRenovation = icChevronRightRenovation;
    this.imagesRecycler = imagesRecycler;
    this.infoCard = infoCard;
    this.infoCardButton = infoCardButton;
    this.infoCardContainer = infoCardContainer;
    this.infoCardMotion = infoCardMotion;
    this.infoCardTitle = infoCardTitle;
    this.infoIcon = infoIcon;
    this.infoIconContainer = infoIconContainer;
    this.infoText = infoText;
    this.locationIcon = locationIcon;
    this.metroIcon = metroIcon;
    this.metroText = metroText;
    this.mortgageCalculatorButton = mortgageCalculatorButton;
    this.navFragmentContainer = navFragmentContainer;
    this.offersLabel = offersLabel;
    this.oldPriceTextView = oldPriceTextView;
    this.optionsCardContainer = optionsCardContainer;
    this.optionsFieldName = optionsFieldName;
    this.pagerIndicator = pagerIndicator;
    this.photoSliderFragmentContainer = photoSliderFragmentContainer;
    this.price = price;
    this.pricePerMetr = pricePerMetr;
    this.projectTitle = projectTitle;
    this.promotionsRv = promotionsRv;
    this.properties = properties;
    this.recentlyViewedContainer = recentlyViewedContainer;
    this.recentlyViewedOfferAllButton = recentlyViewedOfferAllButton;
    this.recentlyViewedOfferAllButtonClickableSpace = recentlyViewedOfferAllButtonClickableSpace;
    this.recentlyViewedOffers = recentlyViewedOffers;
    this.recentlyViewedOffersPagerIndicator = recentlyViewedOffersPagerIndicator;
    this.recentlyViewedOffersTitle = recentlyViewedOffersTitle;
    this.recentlyViewedStatusView = recentlyViewedStatusView;
    this.renovationButtonTitle = renovationButtonTitle;
    this.renovationCard = renovationCard;
    this.renovationIcon = renovationIcon;
    this.renovationProgressBar = renovationProgressBar;
    this.renovationTitle = renovationTitle;
    this.scrollableContent = scrollableContent;
    this.shadowView = shadowView;
    this.shareButton = shareButton;
    this.showAllOptionsText = showAllOptionsText;
    this.similarContainer = similarContainer;
    this.similarCriteriaButton = similarCriteriaButton;
    this.similarOfferAllButton = similarOfferAllButton;
    this.similarOfferAllButtonClickableSpace = similarOfferAllButtonClickableSpace;
    this.similarOfferTitle = similarOfferTitle;
    this.similarOffers = similarOffers;
    this.similarOffersPagerIndicator = similarOffersPagerIndicator;
    this.similarStatusView = similarStatusView;
    this.tagsContainer = tagsContainer;
    this.tileContainer = tileContainer;
    this.toolbar = toolbar;
    this.viewStatus = viewStatus;
    this.walkIcon = walkIcon;
    this.walkText = walkText;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers get layout-specific
   * API without a cast. It returns the same object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching. With a null parent,
   * LayoutInflater does not turn the root element's layout_ attributes into LayoutParams, so the
   * caller or the container the root is later added to must supply them.
   */
  @NonNull
  public static ActivityProjectObjectDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. A non-null parent is passed on so the root's
   * layout_ attributes become LayoutParams suited to that parent, even when attachToParent is
   * false and the caller adds the root later.
   */
  @NonNull
  public static ActivityProjectObjectDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false here because LayoutInflater returns the parent, not the
    // inflated root, when it attaches. bind needs the layout's own root, so attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_project_object_details_new, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. With a null parent, this call
      // throws NullPointerException before any binding happens.
      parent.addView(root);
    }
    // Binding happens after attaching, but the lookups search only the inflated subtree, so other
    // children of the parent cannot satisfy them.
    return bind(root);
  }

  /**
   * Builds the binding from a view tree that already exists, however it was created. Each lookup
   * runs findViewById on rootView, which searches rootView and its descendants, so the views may
   * sit at any depth. The ids looked up below must each be present with a compatible class, and
   * rootView itself must be a ConstraintLayout. The root cast is applied only in the final
   * constructor call, after the lookups pass, so a wrong root type surfaces as ClassCastException
   * and not as the missing-view error.
   */
  @NonNull
  public static ActivityProjectObjectDetailsNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The labeled block ends in a return, so control can leave it without returning only through
    // break missingId. The code after the block therefore runs only when a lookup came back null.
    // id is assigned by this block's first statement before any break can occur, which is why the
    // throw below can read it.
    missingId: {
      id = R.id.addressText;
      // findViewById is generic, so the cast to the declared class happens at this assignment. A
      // view of an unrelated class under this id throws ClassCastException here instead of
      // breaking out. The same applies to each typed lookup below.
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      // Lookups stop at the first null, so later ids are not checked. Example: if addressText is
      // found but areaSize is not, id holds R.id.areaSize at the break, and the error names
      // areaSize even if further ids are also absent.
      id = R.id.areaSize;
      TextView areaSize = rootView.findViewById(id);
      if (areaSize == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = rootView.findViewById(id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.cardsLay;
      RelativeLayout cardsLay = rootView.findViewById(id);
      if (cardsLay == null) {
        break missingId;
      }

      id = R.id.compareButton;
      ImageView compareButton = rootView.findViewById(id);
      if (compareButton == null) {
        break missingId;
      }

      id = R.id.content;
      MotionLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.descriptionContainer;
      LinearLayout descriptionContainer = rootView.findViewById(id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.descriptionFieldName;
      TextView descriptionFieldName = rootView.findViewById(id);
      if (descriptionFieldName == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.discountPriceTextView;
      TextView discountPriceTextView = rootView.findViewById(id);
      if (discountPriceTextView == null) {
        break missingId;
      }

      id = R.id.favouriteButton;
      ImageView favouriteButton = rootView.findViewById(id);
      if (favouriteButton == null) {
        break missingId;
      }

      // The resource id is fragment_container while the field is fragmentContainer:
      // underscore-separated ids map to camelCase names, as with full_screen_img_container_apod,
      // ic_chevronRightRenovation and photo_slider_fragment_container below. Renaming the id in
      // the layout changes the R constant this line reads.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.full_screen_img_container_apod;
      FrameLayout fullScreenImgContainerApod = rootView.findViewById(id);
      if (fullScreenImgContainerApod == null) {
        break missingId;
      }

      id = R.id.goBackButton;
      ImageView goBackButton = rootView.findViewById(id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.ic_chevronRightRenovation;
      ImageView icChevronRightRenovation = rootView.findViewById(id);
      if (icChevronRightRenovation == null) {
        break missingId;
      }

      id = R.id.imagesRecycler;
      RecyclerView imagesRecycler = rootView.findViewById(id);
      if (imagesRecycler == null) {
        break missingId;
      }

      id = R.id.infoCard;
      CardView infoCard = rootView.findViewById(id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.infoCardButton;
      CardView infoCardButton = rootView.findViewById(id);
      if (infoCardButton == null) {
        break missingId;
      }

      id = R.id.infoCardContainer;
      CustomCardView infoCardContainer = rootView.findViewById(id);
      if (infoCardContainer == null) {
        break missingId;
      }

      id = R.id.infoCardMotion;
      MotionLayout infoCardMotion = rootView.findViewById(id);
      if (infoCardMotion == null) {
        break missingId;
      }

      id = R.id.infoCardTitle;
      TextView infoCardTitle = rootView.findViewById(id);
      if (infoCardTitle == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = rootView.findViewById(id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.infoIconContainer;
      CardView infoIconContainer = rootView.findViewById(id);
      if (infoIconContainer == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = rootView.findViewById(id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.metroIcon;
      ImageView metroIcon = rootView.findViewById(id);
      if (metroIcon == null) {
        break missingId;
      }

      id = R.id.metroText;
      TextView metroText = rootView.findViewById(id);
      if (metroText == null) {
        break missingId;
      }

      id = R.id.mortgageCalculatorButton;
      // Looked up as a plain View because it is not kept as a field itself; only the binding built
      // from it on the next lines is stored.
      View mortgageCalculatorButton = rootView.findViewById(id);
      if (mortgageCalculatorButton == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, and nothing here catches what it
      // throws. A failure inside it therefore propagates from this method unchanged, without the
      // missing-view message below.
      MortgageCalculatorButtonLayoutBinding binding_mortgageCalculatorButton = MortgageCalculatorButtonLayoutBinding.bind(mortgageCalculatorButton);

      // Lookups resume after the nested binding is built. If a later id is missing, that binding
      // is dropped together with the views found so far.
      id = R.id.navFragmentContainer;
      FrameLayout navFragmentContainer = rootView.findViewById(id);
      if (navFragmentContainer == null) {
        break missingId;
      }

      id = R.id.offersLabel;
      TextView offersLabel = rootView.findViewById(id);
      if (offersLabel == null) {
        break missingId;
      }

      id = R.id.oldPriceTextView;
      TextView oldPriceTextView = rootView.findViewById(id);
      if (oldPriceTextView == null) {
        break missingId;
      }

      id = R.id.optionsCardContainer;
      LinearLayout optionsCardContainer = rootView.findViewById(id);
      if (optionsCardContainer == null) {
        break missingId;
      }

      id = R.id.optionsFieldName;
      TextView optionsFieldName = rootView.findViewById(id);
      if (optionsFieldName == null) {
        break missingId;
      }

      id = R.id.pagerIndicator;
      ScrollingPagerIndicator pagerIndicator = rootView.findViewById(id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.photo_slider_fragment_container;
      FrameLayout photoSliderFragmentContainer = rootView.findViewById(id);
      if (photoSliderFragmentContainer == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.pricePerMetr;
      TextView pricePerMetr = rootView.findViewById(id);
      if (pricePerMetr == null) {
        break missingId;
      }

      id = R.id.projectTitle;
      TextView projectTitle = rootView.findViewById(id);
      if (projectTitle == null) {
        break missingId;
      }

      id = R.id.promotionsRv;
      RecyclerView promotionsRv = rootView.findViewById(id);
      if (promotionsRv == null) {
        break missingId;
      }

      id = R.id.properties;
      RecyclerView properties = rootView.findViewById(id);
      if (properties == null) {
        break missingId;
      }

      id = R.id.recentlyViewedContainer;
      ConstraintLayout recentlyViewedContainer = rootView.findViewById(id);
      if (recentlyViewedContainer == null) {
        break missingId;
      }

      id = R.id.recentlyViewedOfferAllButton;
      TextView recentlyViewedOfferAllButton = rootView.findViewById(id);
      if (recentlyViewedOfferAllButton == null) {
        break missingId;
      }

      // Found as a plain View, so a view of any class under this id passes, and only a null result
      // stops binding.
      id = R.id.recentlyViewedOfferAllButtonClickableSpace;
      View recentlyViewedOfferAllButtonClickableSpace = rootView.findViewById(id);
      if (recentlyViewedOfferAllButtonClickableSpace == null) {
        break missingId;
      }

      id = R.id.recentlyViewedOffers;
      RecyclerView recentlyViewedOffers = rootView.findViewById(id);
      if (recentlyViewedOffers == null) {
        break missingId;
      }

      id = R.id.recentlyViewedOffersPagerIndicator;
      ScrollingPagerIndicator recentlyViewedOffersPagerIndicator = rootView.findViewById(id);
      if (recentlyViewedOffersPagerIndicator == null) {
        break missingId;
      }

      id = R.id.recentlyViewedOffersTitle;
      TextView recentlyViewedOffersTitle = rootView.findViewById(id);
      if (recentlyViewedOffersTitle == null) {
        break missingId;
      }

      id = R.id.recentlyViewedStatusView;
      SecondaryStatusView recentlyViewedStatusView = rootView.findViewById(id);
      if (recentlyViewedStatusView == null) {
        break missingId;
      }

      id = R.id.renovationButtonTitle;
      TextView renovationButtonTitle = rootView.findViewById(id);
      if (renovationButtonTitle == null) {
        break missingId;
      }

      id = R.id.renovationCard;
      CustomCardView renovationCard = rootView.findViewById(id);
      if (renovationCard == null) {
        break missingId;
      }

      id = R.id.renovationIcon;
      ImageView renovationIcon = rootView.findViewById(id);
      if (renovationIcon == null) {
        break missingId;
      }

      id = R.id.renovationProgressBar;
      ProgressBar renovationProgressBar = rootView.findViewById(id);
      if (renovationProgressBar == null) {
        break missingId;
      }

      id = R.id.renovationTitle;
      TextView renovationTitle = rootView.findViewById(id);
      if (renovationTitle == null) {
        break missingId;
      }

      id = R.id.scrollableContent;
      NestedScrollView scrollableContent = rootView.findViewById(id);
      if (scrollableContent == null) {
        break missingId;
      }

      id = R.id.shadowView;
      NavigationShadowView shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.showAllOptionsText;
      TextView showAllOptionsText = rootView.findViewById(id);
      if (showAllOptionsText == null) {
        break missingId;
      }

      id = R.id.similarContainer;
      ConstraintLayout similarContainer = rootView.findViewById(id);
      if (similarContainer == null) {
        break missingId;
      }

      id = R.id.similarCriteriaButton;
      TextView similarCriteriaButton = rootView.findViewById(id);
      if (similarCriteriaButton == null) {
        break missingId;
      }

      id = R.id.similarOfferAllButton;
      TextView similarOfferAllButton = rootView.findViewById(id);
      if (similarOfferAllButton == null) {
        break missingId;
      }

      // Same plain View lookup as the recently viewed clickable space, so any view class under
      // this id is accepted.
      id = R.id.similarOfferAllButtonClickableSpace;
      View similarOfferAllButtonClickableSpace = rootView.findViewById(id);
      if (similarOfferAllButtonClickableSpace == null) {
        break missingId;
      }

      id = R.id.similarOfferTitle;
      TextView similarOfferTitle = rootView.findViewById(id);
      if (similarOfferTitle == null) {
        break missingId;
      }

      id = R.id.similarOffers;
      RecyclerView similarOffers = rootView.findViewById(id);
      if (similarOffers == null) {
        break missingId;
      }

      id = R.id.similarOffersPagerIndicator;
      ScrollingPagerIndicator similarOffersPagerIndicator = rootView.findViewById(id);
      if (similarOffersPagerIndicator == null) {
        break missingId;
      }

      id = R.id.similarStatusView;
      SecondaryStatusView similarStatusView = rootView.findViewById(id);
      if (similarStatusView == null) {
        break missingId;
      }

      id = R.id.tagsContainer;
      LinearLayout tagsContainer = rootView.findViewById(id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.tileContainer;
      LinearLayout tileContainer = rootView.findViewById(id);
      if (tileContainer == null) {
        break missingId;
      }

      // Assignment succeeds only for androidx.appcompat.widget.Toolbar or a subclass of it. A
      // platform android.widget.Toolbar under this id throws ClassCastException here.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      StatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      id = R.id.walkIcon;
      ImageView walkIcon = rootView.findViewById(id);
      if (walkIcon == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means none of the looked-up ids was
      // missing.
      id = R.id.walkText;
      TextView walkText = rootView.findViewById(id);
      if (walkText == null) {
        break missingId;
      }

      // This is the only place the root is cast. The arguments follow the constructor's parameter
      // order, and the nested binding, not the raw mortgage calculator view, fills that slot.
      return new ActivityProjectObjectDetailsNewBinding((ConstraintLayout) rootView, addressText,
          areaSize, buttonsContainer, cardsLay, compareButton, content, descriptionContainer,
          descriptionFieldName, descriptionText, discountPriceTextView, favouriteButton,
          fragmentContainer, fullScreenImgContainerApod, goBackButton, icChevronRightRenovation,
          imagesRecycler, infoCard, infoCardButton, infoCardContainer, infoCardMotion, infoCardTitle,
          infoIcon, infoIconContainer, infoText, locationIcon, metroIcon, metroText,
          binding_mortgageCalculatorButton, navFragmentContainer, offersLabel, oldPriceTextView,
          optionsCardContainer, optionsFieldName, pagerIndicator, photoSliderFragmentContainer,
          price, pricePerMetr, projectTitle, promotionsRv, properties, recentlyViewedContainer,
          recentlyViewedOfferAllButton, recentlyViewedOfferAllButtonClickableSpace,
          recentlyViewedOffers, recentlyViewedOffersPagerIndicator, recentlyViewedOffersTitle,
          recentlyViewedStatusView, renovationButtonTitle, renovationCard, renovationIcon,
          renovationProgressBar, renovationTitle, scrollableContent, shadowView, shareButton,
          showAllOptionsText, similarContainer, similarCriteriaButton, similarOfferAllButton,
          similarOfferAllButtonClickableSpace, similarOfferTitle, similarOffers,
          similarOffersPagerIndicator, similarStatusView, tagsContainer, tileContainer, toolbar,
          viewStatus, walkIcon, walkText);
    }
    // The id here always comes from R, so a resource name exists for it. The name has the form
    // "package:id/entry", for example "ru.talneren.superdom:id/walkText" when walkText is the
    // first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat joins the fixed prefix and the resource name. Continuing the areaSize example,
    // the message is "Missing required view with ID: ru.talneren.superdom:id/areaSize". The
    // exception type matches the null result from findViewById that led here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
