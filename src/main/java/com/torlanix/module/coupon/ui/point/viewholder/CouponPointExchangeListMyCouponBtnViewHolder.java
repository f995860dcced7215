/*
 * Wraps one list row whose button is found by id and given the primary button style once, when the
 * holder is created.
 */
package com.torlanix.module.coupon.ui.point.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.ui.list.viewholder.CouponListItemViewHolder;

public class CouponPointExchangeListMyCouponBtnViewHolder extends CouponListItemViewHolder {
    public TextView myCouponMoreButton;

    public CouponPointExchangeListMyCouponBtnViewHolder(View itemView) {
        super(itemView);
        // Throws ClassCastException if the view with this id is not a TextView.
        myCouponMoreButton = (TextView) itemView.findViewById(R.id.my_coupon_more_button);
        CmsColor.getInstance().applyPrimaryButtonStyle(myCouponMoreButton);
    }
}
