package com.torlanix.module.coupon.ui.list.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The view holder of a coupon list row (and of a point exchange list row).
 */
open class CouponListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
