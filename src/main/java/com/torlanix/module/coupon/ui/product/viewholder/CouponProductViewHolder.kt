/*
 * Common RecyclerView holder base, typed by the item each subclass binds.
 */
package com.torlanix.module.coupon.ui.product.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class CouponProductViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
