package com.torlanix.module.coupon.ui.point.viewholder.type

import androidx.annotation.StringRes
import com.torlanix.module.coupon.ui.list.wrapper.CouponListItem

/** The point exchange list's group title (can / can't exchange). */
class CouponPointExchangeListSeparator(@StringRes val title: Int) : CouponListItem {
    override val viewType: Int = 4
}
