package com.torlanix.module.coupon.ui.history.wrapper;

/** The line between two coupons of the history. */
public class CouponHistoryItemLine implements CouponHistoryItem {
    @Override
    public int getViewType() {
        return 1;
    }
}
