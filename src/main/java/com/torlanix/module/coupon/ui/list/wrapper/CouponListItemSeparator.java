package com.torlanix.module.coupon.ui.list.wrapper;

/**
 * A titled separator between groups of the coupon list.
 */
public class CouponListItemSeparator implements CouponListItem {

    private final String title;

    public CouponListItemSeparator(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
