/*
 * Pairs a shipping type with list-row state: selected, expanded and an optional shipping coupon.
 * Both flags start false, selected by field default since the constructor sets only expanded. The
 * coupon stays null until setCoupon is called, and getCoupon may return null.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery;

import com.torlanix.data.model.ecoupon.ShippingCouponDetail;
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType;

import org.jetbrains.annotations.Nullable;

public class DisplayShippingTypeListWrapper {

    public DisplayShippingType shippingType;

    public boolean selected;

    public boolean expanded;

    public ShippingCouponDetail coupon;

    public DisplayShippingTypeListWrapper(DisplayShippingType shippingType) {
        this.expanded = false;
        this.shippingType = shippingType;
    }

    public DisplayShippingType getShippingType() {
        return shippingType;
    }

    @Nullable
    public ShippingCouponDetail getCoupon() {
        return coupon;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setCoupon(@Nullable ShippingCouponDetail coupon) {
        this.coupon = coupon;
    }
}
