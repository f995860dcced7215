/*
 * Open base holder for my-coupon rows, adding nothing to ViewHolder.
 */
package com.torlanix.module.coupon.ui.my.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class MyCouponListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
