/*
 * Shows the coupon history list's footer: a last-updated line built from a millisecond timestamp,
 * formatted with a year-to-seconds pattern and placed into a string template.
 */
package com.torlanix.module.coupon.ui.history.viewholder;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.torlanix.base.utils.datetimeformatter.TimeUtils;
import com.torlanix.module.coupon.R;

public class CouponHistoryItemFooterViewHolder extends CouponHistoryViewHolder {

    public TextView footerText;

    public CouponHistoryItemFooterViewHolder(View itemView) {
        super(itemView);
        this.footerText = itemView.findViewById(R.id.coupon_history_item_footer);
    }

    /**
     * The formatted time fills the placeholder of coupon_history_footer_updatetime.
     */
    public void bind(long time) {
        Resources res = this.footerText.getResources();
        this.footerText.setText(res.getString(R.string.coupon_history_footer_updatetime,
                TimeUtils.formatMillis(time, res.getString(com.torlanix.R.string.date_format_yyyy_mm_dd_hh_mm_ss_1))));
    }
}
