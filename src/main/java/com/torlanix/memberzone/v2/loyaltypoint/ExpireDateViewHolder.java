/*
 * Shows one loyalty point entry as two texts: when its points expire and how many points remain.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.base.utils.LoyaltyPointFormatter;
import com.torlanix.base.utils.datetimeformatter.DateTimeFormatter;
import com.torlanix.data.model.memberzone.LoyaltyPointInfo;

public class ExpireDateViewHolder extends RecyclerView.ViewHolder {
    public TextView expireDateView;
    public TextView balancePointView;

    public ExpireDateViewHolder(View itemView) {
        super(itemView);
        this.expireDateView = itemView.findViewById(R.id.member_loyalty_point_expire_date);
        this.balancePointView = itemView.findViewById(R.id.member_loyalty_point_expire_date_points);
    }

    /**
     * The expiry line has three outcomes: a missing entry or expire date gives an empty text, a
     * date that LoyaltyPointExpireTime treats as never expiring gives the permanent-validity
     * string, and any other date is formatted by DateTimeFormatter and placed into the
     * invalid-date string resource.
     */
    public void bind(LoyaltyPointInfo loyaltyPointInfo) {
        if (loyaltyPointInfo != null && loyaltyPointInfo.getExpireDate() != null) {
            if (LoyaltyPointExpireTime.isNeverExpire(loyaltyPointInfo.getExpireDate())) {
                expireDateView.setText(itemView.getResources().getString(R.string.member_loyalty_point_permanent_validity));
            } else {
                expireDateView
                        .setText(itemView
                                .getContext()
                                .getString(
                                        R.string.member_loyalty_point_invalid_date,
                                        DateTimeFormatter.fromDate(loyaltyPointInfo.getExpireDate()).getDateText())
                        );
            }
        } else {
            expireDateView.setText("");
        }
        // The balance is written in every case, including when only the expire date was missing
        // and the expiry text was cleared.
        this.balancePointView.setText(
                LoyaltyPointFormatter.formatBalancePoint(loyaltyPointInfo.getBalancePoint()));
    }
}
