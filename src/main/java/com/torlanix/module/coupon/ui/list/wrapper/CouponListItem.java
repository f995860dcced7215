package com.torlanix.module.coupon.ui.list.wrapper;

/**
 * One row of the coupon list (and of the point exchange list): its view type picks the row's view
 * holder in the adapter.
 */
public interface CouponListItem {

    int getViewType();
}
