package com.torlanix.module.coupon.ui.list.wrapper;

/**
 * The row shown in place of the coupons on offer when there are none to take or use.
 */
public class CouponListItemEmpty implements CouponListItem {

    @Override
    public int getViewType() {
        return 4;
    }
}
