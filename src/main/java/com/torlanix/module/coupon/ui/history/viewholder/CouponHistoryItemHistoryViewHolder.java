/*
 * Wraps a CouponHistoryItemHistoryView as a list view holder. Binding is passed straight to that
 * view, so all display and clickability rules live in the view itself.
 */
package com.torlanix.module.coupon.ui.history.viewholder;

import com.torlanix.module.coupon.model.CouponHistory;
import com.torlanix.module.coupon.ui.history.view.CouponHistoryItemHistoryView;

public class CouponHistoryItemHistoryViewHolder extends CouponHistoryViewHolder {

    public CouponHistoryItemHistoryView historyView;

    public CouponHistoryItemHistoryViewHolder(CouponHistoryItemHistoryView itemView) {
        super(itemView);
        this.historyView = itemView;
    }

    public void bind(CouponHistory history) {
        this.historyView.bind(history);
    }
}
