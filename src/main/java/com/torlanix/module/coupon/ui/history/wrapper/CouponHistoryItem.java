package com.torlanix.module.coupon.ui.history.wrapper;

/** A row of the coupon history list; its view type picks the adapter's holder (0 history, 1 line, 2 footer). */
public interface CouponHistoryItem {
    int getViewType();
}
