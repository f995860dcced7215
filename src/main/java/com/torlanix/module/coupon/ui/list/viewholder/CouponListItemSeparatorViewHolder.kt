/*
 * Holds a separator row's title view, found once when the holder is built rather than on every
 * bind.
 */
package com.torlanix.module.coupon.ui.list.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.module.coupon.R

/**
 * A separator row: its title.
 */
class CouponListItemSeparatorViewHolder(itemView: View) : CouponListItemViewHolder(itemView) {
    @JvmField
    val titleView: TextView = itemView.findViewById(R.id.coupon_list_item_separator_title)
}
