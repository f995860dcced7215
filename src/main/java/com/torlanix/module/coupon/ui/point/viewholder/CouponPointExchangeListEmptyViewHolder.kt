/*
 * Supplies the row holder for an empty list state on the point exchange coupon list.
 */
package com.torlanix.module.coupon.ui.point.viewholder

import android.view.View
import com.torlanix.module.coupon.ui.list.viewholder.CouponListItemViewHolder

class CouponPointExchangeListEmptyViewHolder(itemView: View) : CouponListItemViewHolder(itemView)
