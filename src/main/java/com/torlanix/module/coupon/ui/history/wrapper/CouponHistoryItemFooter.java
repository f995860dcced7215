package com.torlanix.module.coupon.ui.history.wrapper;

/** The list's last row: when it was loaded (epoch millis). */
public class CouponHistoryItemFooter implements CouponHistoryItem {
    private final long time;

    public CouponHistoryItemFooter(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
