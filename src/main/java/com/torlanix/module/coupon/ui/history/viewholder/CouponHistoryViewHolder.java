/*
 * Common base of the coupon history list's holders, such as the line holder; it only passes the
 * row view on to RecyclerView.ViewHolder.
 */
package com.torlanix.module.coupon.ui.history.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The coupon history list's holders. */
public abstract class CouponHistoryViewHolder extends RecyclerView.ViewHolder {
    public CouponHistoryViewHolder(View itemView) {
        super(itemView);
    }
}
