/*
 * Binds one promotion entry of the check-sale page list to its row views. bind fills the tag,
 * condition and title text, then picks a layout state from three inputs: whether the promotion's
 * condition is met, whether its calculate type is incompatible, and whether detail redirect is
 * enabled. A met promotion shows its discount title and arrow, plus a coupon-exclusion notice when
 * e-coupons can't be used. An unmet one shows either a reason link that opens a mutually-exclusive
 * dialog, or a detail text with the discount wording. Row taps reach the item click listener
 * through onPromotionClicked.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.promotion;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;
import androidx.constraintlayout.widget.Group;

import com.torlanix.base.helper.PromoteHelper;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.views.dialog.DialogUtils;
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.promotion.CalculateTypeDefEnum;
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter;
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageAdapter;

public class ShoppingCartPromotionViewHolder extends CheckSalePageBaseAdapter.ViewHolder<PromotionWrapper> {

    /**
     * Receives row taps from onPromotionClicked, which calls it without a null check, so tappable
     * rows need a non-null listener.
     */
    public ShoppingCartCheckSalePageAdapter.OnItemClickListener itemClickListener;

    public TextView promotionTypeTag;
    public TextView promotionConditionTitle;
    public TextView promotionTitle;
    public TextView promotionDiscountTitle;
    public TextView promotionDiscountDescription;
    public TextView promotionDetail;
    public ImageView promotionArrow;
    public Group excludeCouponTitleGroup;
    public TextView viewReasonText;

    /**
     * Looks up each child view once so every later bind can reuse the references.
     */
    public ShoppingCartPromotionViewHolder(View view, ShoppingCartCheckSalePageAdapter.OnItemClickListener itemClickListener) {
        super(view);
        this.itemClickListener = itemClickListener;
        this.promotionTypeTag = view.findViewById(R.id.promotion_type_tag);
        this.promotionConditionTitle = view.findViewById(R.id.promotion_condition_title);
        this.promotionTitle = view.findViewById(R.id.promotion_title);
        this.promotionDiscountTitle = view.findViewById(R.id.promotion_discount_title);
        this.promotionDiscountDescription = view.findViewById(R.id.tv_promotion_discount_description);
        this.promotionDetail = view.findViewById(R.id.tv_promotion_detail);
        this.promotionArrow = view.findViewById(R.id.iv_promotion_arrow);
        this.excludeCouponTitleGroup = view.findViewById(R.id.promotion_exclude_coupon_title_group);
        this.viewReasonText = view.findViewById(R.id.tv_promotion_view_reason);
    }

    @Override
    public void bind(PromotionWrapper item) {
        super.bind(item);
        // Exposes the promotion id as the row's content description, e.g. id 123 becomes "123".
        if (item.getPromotionId() != null) {
            this.itemView.setContentDescription(item.getPromotionId().toString());
        }
        this.promotionTypeTag.setText(item.getPromotionTypeTitle());
        this.promotionConditionTitle.setText(PriceFormatHelper.parseWordingPrice(item.getPromotionConditionTitle()));
        this.promotionTitle.setText(PriceFormatHelper.parseWordingPrice(item.getTitle()));
        // Both branches set the visibility of all six conditional views, so a holder bound again
        // for another item keeps no visibility from the previous item.
        if (item.isPromotionMatchCondition()) {
            this.promotionDiscountTitle.setVisibility(View.VISIBLE);

            this.promotionDetail.setVisibility(View.GONE);
            this.promotionDiscountDescription.setVisibility(View.GONE);

            this.promotionArrow.setVisibility(View.VISIBLE);
            this.viewReasonText.setVisibility(View.GONE);
            this.promotionDiscountTitle.setText(PriceFormatHelper.parseWordingPrice(item.getPromotionDiscountTitle()));

            // Total-price free gifts with a pay or shipping target type get the regularRed colour;
            // every other met promotion gets the black_20 colour resource.
            if (isTotalPriceFreeGift(item)) {
                this.promotionDiscountTitle.setTextColor(this.itemView.getResources().getColor(com.torlanix.module.base.R.color.cms_color_regularRed));
            } else {
                this.promotionDiscountTitle.setTextColor(this.itemView.getResources().getColor(com.torlanix.module.base.R.color.cms_color_black_20));
            }

            // The exclusion notice group appears only when the promotion can't be combined with
            // e-coupons.
            if (item.getCanUseECoupon()) {
                this.excludeCouponTitleGroup.setVisibility(View.GONE);
            } else {
                this.excludeCouponTitleGroup.setVisibility(View.VISIBLE);
            }

        } else {
            this.promotionDiscountTitle.setVisibility(View.GONE);
            this.promotionArrow.setVisibility(View.INVISIBLE);

            // Calling equalsIgnoreCase on the enum text means a null calculate type falls to the
            // detail branch instead of throwing, and the incoming value's letter case does not
            // matter.
            if (CalculateTypeDefEnum.Incompatible.toString().equalsIgnoreCase(item.getCalculateTypeDef())) {
                // 顯示原因
                this.viewReasonText.setOnClickListener(this::showMutuallyExclusiveDialog);

                this.promotionDetail.setVisibility(View.GONE);
                this.viewReasonText.setVisibility(View.VISIBLE);
                this.promotionDiscountDescription.setVisibility(View.GONE);
            } else {
                this.promotionDetail.setVisibility(View.VISIBLE);
                this.viewReasonText.setVisibility(View.GONE);
                this.promotionDiscountDescription.setVisibility(View.VISIBLE);
                this.promotionDiscountDescription.setText(PriceFormatHelper.parseWordingPrice(item.getPromotionDiscountTitle()));
            }

            // Unmet promotions never show the coupon-exclusion notice, whatever getCanUseECoupon
            // returns.
            this.excludeCouponTitleGroup.setVisibility(View.GONE);
        }

        // A null redirect flag counts as enabled. When it is disabled, the tap listener is cleared
        // and the arrow, detail and reason views are hidden, overriding what the branches above
        // chose.
        if (item.getEnabledDetailRedirect() == null || item.getEnabledDetailRedirect()) {
            this.itemView.setOnClickListener(view -> onPromotionClicked(item, view));
        } else {
            this.itemView.setOnClickListener(null);
            this.promotionArrow.setVisibility(View.GONE);
            this.promotionDetail.setVisibility(View.GONE);
            this.viewReasonText.setVisibility(View.GONE);
        }
    }

    /**
     * Requires a non-null promotion type, since its name is read; the two types are matched by
     * constant name, so they need not be the same enum class.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public boolean isTotalPriceFreeGift(PromotionWrapper item) {
        return PromoteHelper.isPayOrShippingType(item.getPayShippingTargetTypeDef())
                && PromotionTypeDef.TotalPriceFreeGift.name().equals(item.getPromotionType().name());
    }

    /**
     * Fits the DialogInterface.OnClickListener shape so it can be passed as a method reference;
     * whichever button triggers it, it only dismisses the dialog.
     */
    public static void dismissDialog(DialogInterface dialog, int buttonType) {
        dialog.dismiss();
    }

    /**
     * Takes a View only so it fits View.OnClickListener for the reason link; the title and message
     * come from string resources, and the button closes the dialog through dismissDialog.
     */
    public final void showMutuallyExclusiveDialog(View view) {
        DialogUtils.showDialog(this.itemView.getContext(),
                this.itemView.getContext().getString(R.string.promotion_mutually_exclusive_dialog_title),
                this.itemView.getContext().getString(R.string.promotion_mutually_exclusive_dialog_message),
                ShoppingCartPromotionViewHolder::dismissDialog);
    }

    /**
     * Forwards the promotion id, its type's constant name and whether its condition is met; the
     * tapped view is unused, and the type must be non-null.
     */
    public final void onPromotionClicked(PromotionWrapper item, View view) {
        this.itemClickListener.onPromotionClick(
                item.getPromotionId(),
                item.getPromotionType().name(),
                item.isPromotionMatchCondition()
        );
    }


}
