package com.torlanix.module.coupon.ui.list.viewholder

import android.view.View

/**
 * The row that says there are no coupons to take or use.
 */
class CouponListItemEmptyViewHolder(itemView: View) : CouponListItemViewHolder(itemView)
