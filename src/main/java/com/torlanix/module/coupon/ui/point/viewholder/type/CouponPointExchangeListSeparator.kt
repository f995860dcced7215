package com.torlanix.module.coupon.ui.point.viewholder.type

import androidx.annotation.StringRes
import com.torlanix.module.coupon.ui.list.wrapper.CouponListItem

/** A separator row of the point exchange list, titled by a string resource. */
class CouponPointExchangeListSeparator(@StringRes val title: Int) : CouponListItem {
    override fun getViewType(): Int = 4
}
