package com.torlanix.module.coupon.ui.point.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.ui.list.viewholder.CouponListItemViewHolder

/**
 * A separator row of the point exchange list (the coupons that can and can't be exchanged): its title.
 */
class CouponPointExchangeListSeparatorViewHolder(itemView: View) : CouponListItemViewHolder(itemView) {
    @JvmField
    val titleView: TextView = itemView.findViewById(R.id.coupon_list_item_separator_title)
}
