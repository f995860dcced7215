/*
 * Pairs a pay type with UI state: whether it is selected and an optional discount. Selection
 * starts false, and a discount that was never set reads as zero through getDiscount.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery;

import androidx.annotation.NonNull;

import com.torlanix.data.model.shoppingcart.v4.DisplayPayType;

public class DisplayPayTypeWrapper {
    public final DisplayPayType payType;
    public boolean selected;
    public Long discount;

    public DisplayPayTypeWrapper(@NonNull DisplayPayType displayPayType) {
        this.selected = false;
        this.payType = displayPayType;
    }

    @NonNull
    public DisplayPayType getPayType() {
        return payType;
    }

    @NonNull
    public Long getDiscount() {
        // A discount that was never set returns 0L, so callers can add it without unboxing null.
        if (discount == null) {
            return 0L;
        }
        return discount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDiscount(@NonNull Long discount) {
        this.discount = discount;
    }
}
