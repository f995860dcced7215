/*
 * Turns the quick_checkout_order_info_popup layout into one object holding typed references to 43
 * children plus the ConstraintLayout root. The children include close and action buttons, an error
 * area, and rows for recipient, payment type, products, coupon, promotion, shipping fee and
 * totals. It also holds ConstraintLayout Groups and a nested binding for an included bubble hint
 * layout. inflate creates the tree and passes its root to bind, which fetches every child in a
 * fixed order, casts the root last, and only then constructs the object. If any child is absent,
 * nothing is built and the exception names the first absent id.
 */
package com.torlanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.R;
import com.torlanix.base.views.custom.IconTextView;
import com.torlanix.module.base.databinding.BubbleHintBottomRightBinding;

public final class QuickCheckoutOrderInfoPopupBinding implements ViewBinding {
  /**
   * The outermost view. getRoot returns it, and bind obtains it by casting the view it receives,
   * not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id below the root. Every other lookup also searches from the root, so none of them
   * depends on which container holds the view.
   */
  @NonNull
  public final ConstraintLayout bottomArea;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references in the layout.
   * This field and the other Group fields therefore switch several views together rather than one
   * at a time.
   */
  @NonNull
  public final Group bottomAreaNormalGroup;

  /**
   * Holds a binding, not a view. bind passes the included layout's root to
   * BubbleHintBottomRightBinding.bind, and the included views are reached through that binding.
   */
  @NonNull
  public final BubbleHintBottomRightBinding bubbleHint;

  @NonNull
  public final TextView checkoutHint;

  /**
   * IconTextView is a project class. bind requires the view with this id to be exactly that type,
   * or a subclass, as it does for errorIcon.
   */
  @NonNull
  public final IconTextView closeBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView confirmCheckoutBtn;

  @NonNull
  public final TextView couponDiscount;

  @NonNull
  public final Group couponGroup;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final TextView editOrderBtn;

  /**
   * Typed as plain View, so any widget carrying this id satisfies bind. The same holds for
   * payTypeDivider, productsDivider and recipientDivider.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final IconTextView errorIcon;

  @NonNull
  public final TextView errorMessage;

  /**
   * NestedScrollView comes from androidx.core. Views placed inside it in the layout can still be
   * reached directly through their own fields, because lookups search the whole tree below the
   * root.
   */
  @NonNull
  public final NestedScrollView orderInfoScrollView;

  @NonNull
  public final TextView orderInfoTitle;

  @NonNull
  public final TextView payType;

  @NonNull
  public final View payTypeDivider;

  @NonNull
  public final TextView payTypeTitle;

  @NonNull
  public final TextView productsCount;

  @NonNull
  public final View productsDivider;

  @NonNull
  public final TextView productsInfo;

  /**
   * A LinearLayout rather than a list widget. Anything shown in it must be added as child views by
   * code outside this class, since the binding exposes only the container.
   */
  @NonNull
  public final LinearLayout productsList;

  /**
   * The only progress indicator in the binding. bind fails if the layout lacks it, even when a
   * caller never shows it.
   */
  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView promotionDiscount;

  @NonNull
  public final Group promotionGroup;

  @NonNull
  public final TextView promotionTitle;

  @NonNull
  public final Group receiverGroup;

  @NonNull
  public final TextView recipientAddress;

  @NonNull
  public final View recipientDivider;

  @NonNull
  public final TextView recipientInfoTitle;

  @NonNull
  public final TextView recipientName;

  @NonNull
  public final TextView recipientPhone;

  @NonNull
  public final TextView shippingFee;

  @NonNull
  public final TextView shippingFeeDiscount;

  @NonNull
  public final Group shippingFeeDiscountGroup;

  @NonNull
  public final TextView shippingFeeDiscountTitle;

  @NonNull
  public final TextView shippingFeeTitle;

  @NonNull
  public final TextView totalPayment;

  @NonNull
  public final TextView totalPaymentTitle;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView totalPriceTitle;

  public QuickCheckoutOrderInfoPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomArea, @NonNull Group bottomAreaNormalGroup,
      @NonNull BubbleHintBottomRightBinding bubbleHint, @NonNull TextView checkoutHint,
      @NonNull IconTextView closeBtn, @NonNull TextView confirmBtn,
      @NonNull TextView confirmCheckoutBtn, @NonNull TextView couponDiscount,
      @NonNull Group couponGroup, @NonNull TextView couponTitle, @NonNull TextView editOrderBtn,
      @NonNull View emptyView, @NonNull Group errorGroup, @NonNull IconTextView errorIcon,
      @NonNull TextView errorMessage, @NonNull NestedScrollView orderInfoScrollView,
      @NonNull TextView orderInfoTitle, @NonNull TextView payType, @NonNull View payTypeDivider,
      @NonNull TextView payTypeTitle, @NonNull TextView productsCount,
      @NonNull View productsDivider, @NonNull TextView productsInfo,
      @NonNull LinearLayout productsList, @NonNull ProgressBar progressbar,
      @NonNull TextView promotionDiscount, @NonNull Group promotionGroup,
      @NonNull TextView promotionTitle, @NonNull Group receiverGroup,
      @NonNull TextView recipientAddress, @NonNull View recipientDivider,
      @NonNull TextView recipientInfoTitle, @NonNull TextView recipientName,
      @NonNull TextView recipientPhone, @NonNull TextView shippingFee,
      @NonNull TextView shippingFeeDiscount, @NonNull Group shippingFeeDiscountGroup,
      @NonNull TextView shippingFeeDiscountTitle, @NonNull TextView shippingFeeTitle,
      @NonNull TextView totalPayment, @NonNull TextView totalPaymentTitle,
      @NonNull TextView totalPrice, @NonNull TextView totalPriceTitle) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.bottomAreaNormalGroup = bottomAreaNormalGroup;
    this.bubbleHint = bubbleHint;
    this.checkoutHint = checkoutHint;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.confirmCheckoutBtn = confirmCheckoutBtn;
    this.couponDiscount = couponDiscount;
    this.couponGroup = couponGroup;
    this.couponTitle = couponTitle;
    this.editOrderBtn = editOrderBtn;
    this.emptyView = emptyView;
    this.errorGroup = errorGroup;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.orderInfoScrollView = orderInfoScrollView;
    this.orderInfoTitle = orderInfoTitle;
    this.payType = payType;
    this.payTypeDivider = payTypeDivider;
    this.payTypeTitle = payTypeTitle;
    this.productsCount = productsCount;
    this.productsDivider = productsDivider;
    this.productsInfo = productsInfo;
    this.productsList = productsList;
    this.progressbar = progressbar;
    this.promotionDiscount = promotionDiscount;
    this.promotionGroup = promotionGroup;
    this.promotionTitle = promotionTitle;
    this.receiverGroup = receiverGroup;
    this.recipientAddress = recipientAddress;
    this.recipientDivider = recipientDivider;
    this.recipientInfoTitle = recipientInfoTitle;
    this.recipientName = recipientName;
    this.recipientPhone = recipientPhone;
    this.shippingFee = shippingFee;
    this.shippingFeeDiscount = shippingFeeDiscount;
    this.shippingFeeDiscountGroup = shippingFeeDiscountGroup;
    this.shippingFeeDiscountTitle = shippingFeeDiscountTitle;
    this.shippingFeeTitle = shippingFeeTitle;
    this.totalPayment = totalPayment;
    this.totalPaymentTitle = totalPaymentTitle;
    this.totalPrice = totalPrice;
    this.totalPriceTitle = totalPriceTitle;
  }

  /**
   * Returns ConstraintLayout rather than View, so callers get ConstraintLayout methods without a
   * cast while still meeting ViewBinding's getRoot contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickCheckoutOrderInfoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so parent only supplies layout params. The add happens below
    // only when attachToParent is true, and then a null parent makes addView throw.
    View root = inflater.inflate(R.layout.quick_checkout_order_info_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickCheckoutOrderInfoPopupBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Each step stores its id in id before searching, then breaks on null. The value left in id
    // after a break is always the id of the lookup that failed. For example, if every view through
    // close_btn exists but confirm_btn does not, the block exits with id equal to
    // R.id.confirm_btn, and the later 37 lookups never run.
    missingId: {
      id = R.id.bottom_area;
      ConstraintLayout bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.bottom_area_normal_group;
      Group bottomAreaNormalGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomAreaNormalGroup == null) {
        break missingId;
      }

      id = R.id.bubble_hint;
      // Looked up as a plain View, because its concrete type belongs to the included layout. The
      // null check must precede the nested bind call, which takes a non-null root.
      View bubbleHint = ViewBindings.findChildViewById(rootView, id);
      if (bubbleHint == null) {
        break missingId;
      }
      // The nested binding is created here, before the remaining 40 lookups run. If one of those
      // fails, this binding is dropped along with the rest, and only the failing id is reported.
      BubbleHintBottomRightBinding bindingBubbleHint = BubbleHintBottomRightBinding.bind(bubbleHint);

      id = R.id.checkout_hint;
      TextView checkoutHint = ViewBindings.findChildViewById(rootView, id);
      if (checkoutHint == null) {
        break missingId;
      }

      id = R.id.close_btn;
      IconTextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.confirm_checkout_btn;
      TextView confirmCheckoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckoutBtn == null) {
        break missingId;
      }

      id = R.id.coupon_discount;
      TextView couponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (couponDiscount == null) {
        break missingId;
      }

      id = R.id.coupon_group;
      Group couponGroup = ViewBindings.findChildViewById(rootView, id);
      if (couponGroup == null) {
        break missingId;
      }

      id = R.id.coupon_title;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.edit_order_btn;
      TextView editOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (editOrderBtn == null) {
        break missingId;
      }

      // A plain View lookup still breaks on null, so this view must exist even though no
      // particular type is demanded of it.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_group;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.error_icon;
      IconTextView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.order_info_scroll_view;
      NestedScrollView orderInfoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoScrollView == null) {
        break missingId;
      }

      id = R.id.order_info_title;
      TextView orderInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoTitle == null) {
        break missingId;
      }

      // Text views such as this one are found by id only. Their content is not set here and stays
      // whatever the layout defines until other code changes it.
      id = R.id.pay_type;
      TextView payType = ViewBindings.findChildViewById(rootView, id);
      if (payType == null) {
        break missingId;
      }

      id = R.id.pay_type_divider;
      View payTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (payTypeDivider == null) {
        break missingId;
      }

      id = R.id.pay_type_title;
      TextView payTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (payTypeTitle == null) {
        break missingId;
      }

      id = R.id.products_count;
      TextView productsCount = ViewBindings.findChildViewById(rootView, id);
      if (productsCount == null) {
        break missingId;
      }

      id = R.id.products_divider;
      View productsDivider = ViewBindings.findChildViewById(rootView, id);
      if (productsDivider == null) {
        break missingId;
      }

      id = R.id.products_info;
      TextView productsInfo = ViewBindings.findChildViewById(rootView, id);
      if (productsInfo == null) {
        break missingId;
      }

      id = R.id.products_list;
      LinearLayout productsList = ViewBindings.findChildViewById(rootView, id);
      if (productsList == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.promotion_discount;
      TextView promotionDiscount = ViewBindings.findChildViewById(rootView, id);
      if (promotionDiscount == null) {
        break missingId;
      }

      id = R.id.promotion_group;
      Group promotionGroup = ViewBindings.findChildViewById(rootView, id);
      if (promotionGroup == null) {
        break missingId;
      }

      id = R.id.promotion_title;
      TextView promotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionTitle == null) {
        break missingId;
      }

      // Like the other Groups, this lookup finds the Group view itself, not the views it
      // references. Those members are fetched separately under their own ids.
      id = R.id.receiver_group;
      Group receiverGroup = ViewBindings.findChildViewById(rootView, id);
      if (receiverGroup == null) {
        break missingId;
      }

      id = R.id.recipient_address;
      TextView recipientAddress = ViewBindings.findChildViewById(rootView, id);
      if (recipientAddress == null) {
        break missingId;
      }

      id = R.id.recipient_divider;
      View recipientDivider = ViewBindings.findChildViewById(rootView, id);
      if (recipientDivider == null) {
        break missingId;
      }

      id = R.id.recipient_info_title;
      TextView recipientInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (recipientInfoTitle == null) {
        break missingId;
      }

      id = R.id.recipient_name;
      TextView recipientName = ViewBindings.findChildViewById(rootView, id);
      if (recipientName == null) {
        break missingId;
      }

      id = R.id.recipient_phone;
      TextView recipientPhone = ViewBindings.findChildViewById(rootView, id);
      if (recipientPhone == null) {
        break missingId;
      }

      id = R.id.shipping_fee;
      TextView shippingFee = ViewBindings.findChildViewById(rootView, id);
      if (shippingFee == null) {
        break missingId;
      }

      id = R.id.shipping_fee_discount;
      TextView shippingFeeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeDiscount == null) {
        break missingId;
      }

      // Found between the shipping fee discount text and its title. Lookup order only decides
      // which id is reported when several are missing; it does not affect the resulting binding.
      id = R.id.shipping_fee_discount_group;
      Group shippingFeeDiscountGroup = ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeDiscountGroup == null) {
        break missingId;
      }

      id = R.id.shipping_fee_discount_title;
      TextView shippingFeeDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeDiscountTitle == null) {
        break missingId;
      }

      id = R.id.shipping_fee_title;
      TextView shippingFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeTitle == null) {
        break missingId;
      }

      id = R.id.total_payment;
      TextView totalPayment = ViewBindings.findChildViewById(rootView, id);
      if (totalPayment == null) {
        break missingId;
      }

      id = R.id.total_payment_title;
      TextView totalPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalPaymentTitle == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 43 children were found with matching
      // types.
      id = R.id.total_price_title;
      TextView totalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTitle == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup. A missing child is therefore reported
      // before a root that is not a ConstraintLayout, which would throw ClassCastException at this
      // point.
      return new QuickCheckoutOrderInfoPopupBinding((ConstraintLayout) rootView, bottomArea,
          bottomAreaNormalGroup, bindingBubbleHint, checkoutHint, closeBtn, confirmBtn,
          confirmCheckoutBtn, couponDiscount, couponGroup, couponTitle, editOrderBtn, emptyView,
          errorGroup, errorIcon, errorMessage, orderInfoScrollView, orderInfoTitle, payType,
          payTypeDivider, payTypeTitle, productsCount, productsDivider, productsInfo, productsList,
          progressbar, promotionDiscount, promotionGroup, promotionTitle, receiverGroup,
          recipientAddress, recipientDivider, recipientInfoTitle, recipientName, recipientPhone,
          shippingFee, shippingFeeDiscount, shippingFeeDiscountGroup, shippingFeeDiscountTitle,
          shippingFeeTitle, totalPayment, totalPaymentTitle, totalPrice, totalPriceTitle);
    }
    // Converts the int left in id into a package:id/entry name. A missing total_price_title, for
    // example, is reported under its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
