/*
 * Wraps one CouponHistory as a list row, so the adapter can tell it apart from the line and footer
 * rows by its view type alone.
 */
package com.torlanix.module.coupon.ui.history.wrapper;

import com.torlanix.module.coupon.model.CouponHistory;

/** One coupon of the history. */
public class CouponHistoryItemHistory implements CouponHistoryItem {
    private final CouponHistory couponHistory;

    public CouponHistoryItemHistory(CouponHistory couponHistory) {
        this.couponHistory = couponHistory;
    }

    public CouponHistory getCouponHistory() {
        return couponHistory;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
