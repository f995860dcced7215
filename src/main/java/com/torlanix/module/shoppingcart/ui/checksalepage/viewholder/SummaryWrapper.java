/*
 * Adapts ShoppingCartData for the summary row: view type 13, a padding equal to the height given
 * at construction, and read-only accessors for totals, loyalty points and e-coupons. The loyalty
 * accessors fall back to zero or false when the cart has no loyalty point object, so callers need
 * not check for it.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import androidx.annotation.NonNull;

import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;

import java.math.BigDecimal;

public class SummaryWrapper implements IShoppingCartWrapper {

    public ShoppingCartData shoppingCartData;
    public int height;
    /**
     * Public and non-final, so code that reassigns it changes what getViewType reports after the
     * constructor sets 13.
     */
    public int viewType;

    public SummaryWrapper(ShoppingCartData shoppingCartData, int height) {
        this.shoppingCartData = shoppingCartData;
        this.height = height;
        viewType = 13;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public int getItemViewPadding() {
        // The height passed to the constructor doubles as the row padding.
        return height;
    }

    public ShoppingCartData getShoppingCartData() {
        return shoppingCartData;
    }

    public BigDecimal getCheckoutDiscountPrice() {
        if (this.shoppingCartData.getLoyaltyPoint() != null) {
            return this.shoppingCartData.getLoyaltyPoint().getCheckoutDiscountPrice();
        }
        return BigDecimal.ZERO;
    }

    public boolean isLoyaltyPointUsing() {
        if (this.shoppingCartData.getLoyaltyPoint() != null) {
            return this.shoppingCartData.getLoyaltyPoint().isUsing();
        }
        return false;
    }

    public String getCrmMemberCardName() {
        return this.shoppingCartData.getCrmMemberTier().getCrmShopMemberCardName();
    }

    @NonNull
    public BigDecimal getTotalPointsDiscount() {
        // Both the loyalty point object and its points-pay part must be present; if either is
        // missing the result is zero, which keeps the @NonNull promise.
        if (this.shoppingCartData.getLoyaltyPoint() != null
                && this.shoppingCartData.getLoyaltyPoint().getTotalPointsPay() != null) {
            return this.shoppingCartData.getLoyaltyPoint().getTotalPointsPay().getTotalDiscount();
        } else {
            return BigDecimal.ZERO;
        }
    }

    public BigDecimal getTotalPrice() {
        return this.shoppingCartData.getTotalPrice();
    }

    public boolean hasECouponCouponDetail() {
        // True when the list has at least one entry.
        return shoppingCartData.getECouponCouponDetailList().size() > 0;
    }

    public boolean hasSelectedECoupon() {
        // A slave id of 0 means no e-coupon is selected; any other value, say 12L, counts as
        // selected.
        return shoppingCartData.getSelectedECouponSlaveId() != 0L;
    }

    public boolean hasActiveECouponCode() {
        return shoppingCartData.getHasActiveEcouponCode();
    }

    public boolean isUsingPointsPay() {
        if (this.shoppingCartData.getLoyaltyPoint() != null) {
            return this.shoppingCartData.getLoyaltyPoint().isUsingPointsPay();
        }
        return false;
    }
}
