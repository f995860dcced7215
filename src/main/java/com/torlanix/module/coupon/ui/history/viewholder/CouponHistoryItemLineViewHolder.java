package com.torlanix.module.coupon.ui.history.viewholder;

import android.view.View;

/** The line between two coupons; it binds nothing. */
public class CouponHistoryItemLineViewHolder extends CouponHistoryViewHolder {
    public CouponHistoryItemLineViewHolder(View itemView) {
        super(itemView);
    }
}
