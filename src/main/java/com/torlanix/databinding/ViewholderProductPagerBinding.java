/*
 * Binds an inflated view tree, rooted at a LinearLayout, to one typed field per child, so callers
 * reach each child through a field instead of repeating ID lookups. The static bind method looks
 * up a fixed sequence of resource IDs under the given root. It then either passes every found view
 * to the constructor or throws an exception naming the first ID it could not find. The constructor
 * only stores references, and getRoot hands back the same root the lookups ran against. One child,
 * the review header, is wrapped in its own binding object instead of being kept as a bare view.
 */
package com.torlanix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.R;
import com.torlanix.base.views.custom.FavoriteButton;
import com.torlanix.product.firstscreen.ui.ProductTagView;
import com.torlanix.product.firstscreen.ui.ProductYoutubeLayout;
import com.torlanix.product.firstscreen.ui.VirtualProductDescriptionView;
import com.torlanix.product.ui.ProductPriceView;
import com.torlanix.productcard.view.salepagegroup.SalePageGroupView;

/**
 * Holds final references to the root and its bound children; nothing here reassigns them, so an
 * instance stays tied to the one view tree it was bound to. Binding a different or re-inflated
 * tree needs a new instance from bind, because old fields would still point at the old views.
 */
public final class ViewholderProductPagerBinding implements ViewBinding {
  /**
   * The same object that bind received. It is typed as LinearLayout because bind casts it that way
   * once every child lookup has succeeded.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final VirtualProductDescriptionView customVirtualProductDescriptionView;

  /**
   * A ConstraintLayout Barrier is a helper view that other views constrain against; keeping a
   * field for it allows its referenced views or direction to be changed in code.
   */
  @NonNull
  public final Barrier priceBarrier;

  @NonNull
  public final TextView productOrderTypeDescription;

  @NonNull
  public final TextView productPartialPickupLimitDescription;

  @NonNull
  public final TextView productPartialPickupLimitTitle;

  @NonNull
  public final View productRegularOrderDivider;

  /**
   * Unlike the other fields, this is a nested binding built from the child view, not a view
   * itself. Reach its own children through it, and reach the header's root view through its
   * getRoot.
   */
  @NonNull
  public final ProductReviewHeaderBinding productReviewHeader;

  @NonNull
  public final TextView productWhatIsThisOrder;

  @NonNull
  public final TextView regularOrderInstructionTitle;

  @NonNull
  public final SalePageGroupView salePageGroupLayout;

  /**
   * A second Barrier, looked up independently of priceBarrier; both must be present in the layout,
   * or bind fails.
   */
  @NonNull
  public final Barrier shippingTypeBarrier;

  @NonNull
  public final TextView viewholderProductPagerBuyerListTextview;

  @NonNull
  public final LinearLayout viewholderProductPagerExcludeEcouponDetailLayout;

  @NonNull
  public final TextView viewholderProductPagerExcludeEcouponDetailTextview;

  @NonNull
  public final LinearLayout viewholderProductPagerExcludeEcouponLayout;

  @NonNull
  public final TextView viewholderProductPagerExcludeEcouponTextview;

  @NonNull
  public final LinearLayout viewholderProductPagerExcludeLoyaltyPointLayout;

  @NonNull
  public final TextView viewholderProductPagerExcludeLoyaltyPointTextview;

  /**
   * The field name lowercases the ID, whose resource name is the mixed-case
   * viewholder_product_pager_FavoritePopBox. Renaming the ID in the layout changes which R.id
   * constant bind reads at 336.
   */
  @NonNull
  public final FavoriteButton viewholderProductPagerFavoritepopbox;

  @NonNull
  public final ConstraintLayout viewholderProductPagerHeaderview;

  @NonNull
  public final TextView viewholderProductPagerIndicator;

  @NonNull
  public final LinearLayout viewholderProductPagerInfoLayout;

  @NonNull
  public final ConstraintLayout viewholderProductPagerLayout;

  @NonNull
  public final LinearLayout viewholderProductPagerOnsaleContainer;

  @NonNull
  public final TextView viewholderProductPagerOnsaleTextview;

  /**
   * The androidx ViewPager found in the tree. This binding sets no adapter on it and adds no
   * listeners; it only exposes the pager found under the root.
   */
  @NonNull
  public final ViewPager viewholderProductPagerPager;

  @NonNull
  public final ProductPriceView viewholderProductPagerPriceLayout;

  @NonNull
  public final LinearLayout viewholderProductPagerPurchaseExtraThresholdLayout;

  @NonNull
  public final TextView viewholderProductPagerPurchaseExtraThresholdTextview;

  @NonNull
  public final TextView viewholderProductPagerShippingInfoTextview;

  @NonNull
  public final TextView viewholderProductPagerShippingTypeTextview;

  @NonNull
  public final ProductTagView viewholderProductPagerTagLinearlayout;

  @NonNull
  public final TextView viewholderProductPagerTitleTextview;

  @NonNull
  public final ProductYoutubeLayout viewholderProductPagerYoutubeButton;

  @NonNull
  public final TextView viewholderProductPointsPayTitle;

  @NonNull
  public final ProductTagView viewholderProductPointsPayType;

  @NonNull
  public final TextView viewholderProductSoldAmountTextview;

  @NonNull
  public final TextView viewholderProductStockTextview;

  /**
   * Stores each argument in the matching field with no checks. The NonNull annotations only inform
   * tooling and add no runtime null checks, so calling this directly with nulls is not rejected
   * here. Going through bind ensures every argument was actually found.
   */
  public ViewholderProductPagerBinding(@NonNull LinearLayout rootView,
      @NonNull VirtualProductDescriptionView customVirtualProductDescriptionView,
      @NonNull Barrier priceBarrier, @NonNull TextView productOrderTypeDescription,
      @NonNull TextView productPartialPickupLimitDescription,
      @NonNull TextView productPartialPickupLimitTitle, @NonNull View productRegularOrderDivider,
      @NonNull ProductReviewHeaderBinding productReviewHeader,
      @NonNull TextView productWhatIsThisOrder, @NonNull TextView regularOrderInstructionTitle,
      @NonNull SalePageGroupView salePageGroupLayout, @NonNull Barrier shippingTypeBarrier,
      @NonNull TextView viewholderProductPagerBuyerListTextview,
      @NonNull LinearLayout viewholderProductPagerExcludeEcouponDetailLayout,
      @NonNull TextView viewholderProductPagerExcludeEcouponDetailTextview,
      @NonNull LinearLayout viewholderProductPagerExcludeEcouponLayout,
      @NonNull TextView viewholderProductPagerExcludeEcouponTextview,
      @NonNull LinearLayout viewholderProductPagerExcludeLoyaltyPointLayout,
      @NonNull TextView viewholderProductPagerExcludeLoyaltyPointTextview,
      @NonNull FavoriteButton viewholderProductPagerFavoritepopbox,
      @NonNull ConstraintLayout viewholderProductPagerHeaderview,
      @NonNull TextView viewholderProductPagerIndicator,
      @NonNull LinearLayout viewholderProductPagerInfoLayout,
      @NonNull ConstraintLayout viewholderProductPagerLayout,
      @NonNull LinearLayout viewholderProductPagerOnsaleContainer,
      @NonNull TextView viewholderProductPagerOnsaleTextview,
      @NonNull ViewPager viewholderProductPagerPager,
      @NonNull ProductPriceView viewholderProductPagerPriceLayout,
      @NonNull LinearLayout viewholderProductPagerPurchaseExtraThresholdLayout,
      @NonNull TextView viewholderProductPagerPurchaseExtraThresholdTextview,
      @NonNull TextView viewholderProductPagerShippingInfoTextview,
      @NonNull TextView viewholderProductPagerShippingTypeTextview,
      @NonNull ProductTagView viewholderProductPagerTagLinearlayout,
      @NonNull TextView viewholderProductPagerTitleTextview,
      @NonNull ProductYoutubeLayout viewholderProductPagerYoutubeButton,
      @NonNull TextView viewholderProductPointsPayTitle,
      @NonNull ProductTagView viewholderProductPointsPayType,
      @NonNull TextView viewholderProductSoldAmountTextview,
      @NonNull TextView viewholderProductStockTextview) {
    // Assignments follow parameter order; argument order at the call in bind must match this
    // signature exactly, since many parameters share a type and a swap would still compile.
    this.rootView = rootView;
    this.customVirtualProductDescriptionView = customVirtualProductDescriptionView;
    this.priceBarrier = priceBarrier;
    this.productOrderTypeDescription = productOrderTypeDescription;
    this.productPartialPickupLimitDescription = productPartialPickupLimitDescription;
    this.productPartialPickupLimitTitle = productPartialPickupLimitTitle;
    this.productRegularOrderDivider = productRegularOrderDivider;
    // Receives the binding that bind built from the header view at 268, not the raw view found by
    // ID.
    this.productReviewHeader = productReviewHeader;
    this.productWhatIsThisOrder = productWhatIsThisOrder;
    this.regularOrderInstructionTitle = regularOrderInstructionTitle;
    this.salePageGroupLayout = salePageGroupLayout;
    this.shippingTypeBarrier = shippingTypeBarrier;
    this.viewholderProductPagerBuyerListTextview = viewholderProductPagerBuyerListTextview;
    this.viewholderProductPagerExcludeEcouponDetailLayout = viewholderProductPagerExcludeEcouponDetailLayout;
    this.viewholderProductPagerExcludeEcouponDetailTextview = viewholderProductPagerExcludeEcouponDetailTextview;
    this.viewholderProductPagerExcludeEcouponLayout = viewholderProductPagerExcludeEcouponLayout;
    this.viewholderProductPagerExcludeEcouponTextview = viewholderProductPagerExcludeEcouponTextview;
    this.viewholderProductPagerExcludeLoyaltyPointLayout = viewholderProductPagerExcludeLoyaltyPointLayout;
    this.viewholderProductPagerExcludeLoyaltyPointTextview = viewholderProductPagerExcludeLoyaltyPointTextview;
    this.viewholderProductPagerFavoritepopbox = viewholderProductPagerFavoritepopbox;
    this.viewholderProductPagerHeaderview = viewholderProductPagerHeaderview;
    this.viewholderProductPagerIndicator = viewholderProductPagerIndicator;
    this.viewholderProductPagerInfoLayout = viewholderProductPagerInfoLayout;
    this.viewholderProductPagerLayout = viewholderProductPagerLayout;
    this.viewholderProductPagerOnsaleContainer = viewholderProductPagerOnsaleContainer;
    this.viewholderProductPagerOnsaleTextview = viewholderProductPagerOnsaleTextview;
    this.viewholderProductPagerPager = viewholderProductPagerPager;
    this.viewholderProductPagerPriceLayout = viewholderProductPagerPriceLayout;
    this.viewholderProductPagerPurchaseExtraThresholdLayout = viewholderProductPagerPurchaseExtraThresholdLayout;
    this.viewholderProductPagerPurchaseExtraThresholdTextview = viewholderProductPagerPurchaseExtraThresholdTextview;
    this.viewholderProductPagerShippingInfoTextview = viewholderProductPagerShippingInfoTextview;
    this.viewholderProductPagerShippingTypeTextview = viewholderProductPagerShippingTypeTextview;
    this.viewholderProductPagerTagLinearlayout = viewholderProductPagerTagLinearlayout;
    this.viewholderProductPagerTitleTextview = viewholderProductPagerTitleTextview;
    this.viewholderProductPagerYoutubeButton = viewholderProductPagerYoutubeButton;
    this.viewholderProductPointsPayTitle = viewholderProductPointsPayTitle;
    this.viewholderProductPointsPayType = viewholderProductPointsPayType;
    this.viewholderProductSoldAmountTextview = viewholderProductSoldAmountTextview;
    this.viewholderProductStockTextview = viewholderProductStockTextview;
  }

  /**
   * Satisfies the ViewBinding contract with a covariant LinearLayout return type, so callers get
   * the concrete root type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every required child under rootView, in a fixed order, and returns a binding holding all
   * of them. The first lookup that returns null ends the search, and the method throws a
   * NullPointerException whose message carries that ID's resource name. A root that is not a
   * LinearLayout fails later, with a ClassCastException at the final construction, and only after
   * all lookups have succeeded.
   */
  @NonNull
  public static ViewholderProductPagerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it survives the break; after any break it holds the ID
    // whose lookup just failed, which the error path at 479 turns into a name.
    int id;
    // Labeled block used as a single exit for every missing view: each failed check breaks here
    // and skips the return, and control falls through to the throw after the block. The local
    // String named missingId at 479 does not clash with this label, because Java keeps labels and
    // variables in separate namespaces.
    missingId: {
      // Each step sets id before the lookup, never after, so a failure reports the exact view that
      // was missing. Reordering the assignment and the lookup would make the error name the
      // previously found ID instead.
      id = R.id.custom_virtual_product_description_view;
      // ViewBindings.findChildViewById searches below rootView and returns null when no view with
      // this ID exists there, so a layout variant missing this child fails the check below. The
      // result is assigned to the declared subtype without a checked cast, so a view with this ID
      // but a different class surfaces as a ClassCastException here, not as a null.
      VirtualProductDescriptionView customVirtualProductDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (customVirtualProductDescriptionView == null) {
        break missingId;
      }

      id = R.id.price_barrier;
      Barrier priceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (priceBarrier == null) {
        break missingId;
      }

      id = R.id.product_order_type_description;
      TextView productOrderTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (productOrderTypeDescription == null) {
        break missingId;
      }

      id = R.id.product_partial_pickup_limit_description;
      TextView productPartialPickupLimitDescription = ViewBindings.findChildViewById(rootView, id);
      if (productPartialPickupLimitDescription == null) {
        break missingId;
      }

      id = R.id.product_partial_pickup_limit_title;
      TextView productPartialPickupLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (productPartialPickupLimitTitle == null) {
        break missingId;
      }

      id = R.id.product_regular_order_divider;
      View productRegularOrderDivider = ViewBindings.findChildViewById(rootView, id);
      if (productRegularOrderDivider == null) {
        break missingId;
      }

      id = R.id.product_review_header;
      // Kept as a plain View because it is only passed on to the nested binding's bind, which
      // works with its own child IDs.
      View productReviewHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (productReviewHeaderView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never sees null. Any exception
      // thrown inside it propagates straight out of this method and does not pass through the
      // missingId path at 479.
      ProductReviewHeaderBinding productReviewHeader = ProductReviewHeaderBinding.bind(productReviewHeaderView);

      id = R.id.product_what_is_this_order;
      TextView productWhatIsThisOrder = ViewBindings.findChildViewById(rootView, id);
      if (productWhatIsThisOrder == null) {
        break missingId;
      }

      id = R.id.regular_order_instruction_title;
      TextView regularOrderInstructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (regularOrderInstructionTitle == null) {
        break missingId;
      }

      id = R.id.sale_page_group_layout;
      SalePageGroupView salePageGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (salePageGroupLayout == null) {
        break missingId;
      }

      id = R.id.shipping_type_barrier;
      Barrier shippingTypeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (shippingTypeBarrier == null) {
        break missingId;
      }

      id = R.id.viewholder_product_pager_buyer_list_textview;
      TextView viewholderProductPagerBuyerListTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerBuyerListTextview == null) {
        break missingId;
      }

      id = R.id.viewholder_product_pager_exclude_ecoupon_detail_layout;
      LinearLayout viewholderProductPagerExcludeEcouponDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerExcludeEcouponDetailLayout == null) {
        break missingId;
      }

      id = R.id.viewholder_product_pager_exclude_ecoupon_detail_textview;
      TextView viewholderProductPagerExcludeEcouponDetailTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerExcludeEcouponDetailTextview == null) {
        break missingId;
      }

      id = R.id.viewholder_product_pager_exclude_ecoupon_layout;
      LinearLayout viewholderProductPagerExcludeEcouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerExcludeEcouponLayout == null) {
        break missingId;
      }

      id = R.id.viewholder_product_pager_exclude_ecoupon_textview;
      TextView viewholderProductPagerExcludeEcouponTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerExcludeEcouponTextview == null) {
        break missingId;
      }

      id = R.id.viewholder_product_pager_exclude_loyalty_point_layout;
      LinearLayout viewholderProductPagerExcludeLoyaltyPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerExcludeLoyaltyPointLayout == null) {
        break missingId;
      }

      id = R.id.viewholder_product_pager_exclude_loyalty_point_textview;
      TextView viewholderProductPagerExcludeLoyaltyPointTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerExcludeLoyaltyPointTextview == null) {
        break missingId;
      }

      // The ID keeps its mixed-case resource name while the field uses a lowercased form; search
      // by the resource name when tracing this view back to the layout.
      id = R.id.viewholder_product_pager_FavoritePopBox;
      FavoriteButton viewholderProductPagerFavoritepopbox = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerFavoritepopbox == null) {
        break missingId;
      }

      id = R.id.viewholder_product_pager_headerview;
      ConstraintLayout viewholderProductPagerHeaderview = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerHeaderview == null) {
        break missingId;
      }

      id = R.id.viewholder_product_pager_indicator;
      TextView viewholderProductPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerIndicator == null) {
        break missingId;
      }

      id = R.id.viewholder_product_pager_info_layout;
      LinearLayout viewholderProductPagerInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerInfoLayout == null) {
        break missingId;
      }

      id = R.id.viewholder_product_pager_layout;
      ConstraintLayout viewholderProductPagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerLayout == null) {
        break missingId;
      }

      id = R.id.viewholder_product_pager_onsale_container;
      LinearLayout viewholderProductPagerOnsaleContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerOnsaleContainer == null) {
        break missingId;
      }

      id = R.id.viewholder_product_pager_onsale_textview;
      TextView viewholderProductPagerOnsaleTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerOnsaleTextview == null) {
        break missingId;
      }

      id = R.id.viewholder_product_pager_pager;
      ViewPager viewholderProductPagerPager = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerPager == null) {
        break missingId;
      }

      id = R.id.viewholder_product_pager_price_layout;
      ProductPriceView viewholderProductPagerPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerPriceLayout == null) {
        break missingId;
      }

      id = R.id.viewholder_product_pager_purchase_extra_threshold_layout;
      LinearLayout viewholderProductPagerPurchaseExtraThresholdLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerPurchaseExtraThresholdLayout == null) {
        break missingId;
      }

      id = R.id.viewholder_product_pager_purchase_extra_threshold_textview;
      TextView viewholderProductPagerPurchaseExtraThresholdTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerPurchaseExtraThresholdTextview == null) {
        break missingId;
      }

      id = R.id.viewholder_product_pager_shipping_info_textview;
      TextView viewholderProductPagerShippingInfoTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerShippingInfoTextview == null) {
        break missingId;
      }

      id = R.id.viewholder_product_pager_shipping_type_textview;
      TextView viewholderProductPagerShippingTypeTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerShippingTypeTextview == null) {
        break missingId;
      }

      id = R.id.viewholder_product_pager_tag_linearlayout;
      ProductTagView viewholderProductPagerTagLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerTagLinearlayout == null) {
        break missingId;
      }

      id = R.id.viewholder_product_pager_title_textview;
      TextView viewholderProductPagerTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerTitleTextview == null) {
        break missingId;
      }

      id = R.id.viewholder_product_pager_youtube_button;
      ProductYoutubeLayout viewholderProductPagerYoutubeButton = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPagerYoutubeButton == null) {
        break missingId;
      }

      id = R.id.viewholder_product_points_pay_title;
      TextView viewholderProductPointsPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPointsPayTitle == null) {
        break missingId;
      }

      id = R.id.viewholder_product_points_pay_type;
      ProductTagView viewholderProductPointsPayType = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductPointsPayType == null) {
        break missingId;
      }

      id = R.id.viewholder_product_sold_amount_textview;
      TextView viewholderProductSoldAmountTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductSoldAmountTextview == null) {
        break missingId;
      }

      // Last lookup in the sequence; reaching the return below means every ID from 227 onward
      // resolved to a non-null view.
      id = R.id.viewholder_product_stock_textview;
      TextView viewholderProductStockTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewholderProductStockTextview == null) {
        break missingId;
      }

      // The cast happens only here, so a root of the wrong type is detected after all lookups, not
      // before. Arguments must follow the constructor's parameter order; same-typed neighbours
      // such as the many TextViews would compile in any order, so a swap would silently bind the
      // wrong view.
      return new ViewholderProductPagerBinding((LinearLayout) rootView,
          customVirtualProductDescriptionView, priceBarrier, productOrderTypeDescription,
          productPartialPickupLimitDescription, productPartialPickupLimitTitle,
          productRegularOrderDivider, productReviewHeader, productWhatIsThisOrder,
          regularOrderInstructionTitle, salePageGroupLayout, shippingTypeBarrier,
          viewholderProductPagerBuyerListTextview, viewholderProductPagerExcludeEcouponDetailLayout,
          viewholderProductPagerExcludeEcouponDetailTextview,
          viewholderProductPagerExcludeEcouponLayout,
          viewholderProductPagerExcludeEcouponTextview,
          viewholderProductPagerExcludeLoyaltyPointLayout,
          viewholderProductPagerExcludeLoyaltyPointTextview,
          viewholderProductPagerFavoritepopbox, viewholderProductPagerHeaderview,
          viewholderProductPagerIndicator, viewholderProductPagerInfoLayout,
          viewholderProductPagerLayout, viewholderProductPagerOnsaleContainer,
          viewholderProductPagerOnsaleTextview, viewholderProductPagerPager,
          viewholderProductPagerPriceLayout, viewholderProductPagerPurchaseExtraThresholdLayout,
          viewholderProductPagerPurchaseExtraThresholdTextview,
          viewholderProductPagerShippingInfoTextview, viewholderProductPagerShippingTypeTextview,
          viewholderProductPagerTagLinearlayout, viewholderProductPagerTitleTextview,
          viewholderProductPagerYoutubeButton, viewholderProductPointsPayTitle,
          viewholderProductPointsPayType, viewholderProductSoldAmountTextview,
          viewholderProductStockTextview);
    }
    // Reached only through a break, so id is always the ID that failed. For example, if the layout
    // lacks price_barrier, the lookup at 228 succeeds, id becomes R.id.price_barrier at 233, the
    // lookup at 234 returns null, and the break lands here. getResourceName then returns the full
    // name in package:type/entry form, ending in id/price_barrier.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a layout mismatch as an immediate exception instead of handing out a binding with
    // null fields; the message carries the resource name from the line above, so the missing view
    // can be found in the layout without a debugger.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
