package com.torlanix.module.coupon.ui.point.viewholder.type

import androidx.annotation.StringRes
import com.torlanix.module.coupon.ui.list.wrapper.CouponListItem

/** The button at the end of the point exchange list that opens the member's coupons. */
class CouponPointExchangeListMyCouponBtn(@StringRes val buttonText: Int) : CouponListItem {
    override fun getViewType(): Int = 5
}
