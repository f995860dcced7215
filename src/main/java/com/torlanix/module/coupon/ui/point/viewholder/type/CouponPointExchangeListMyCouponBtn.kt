package com.torlanix.module.coupon.ui.point.viewholder.type

import androidx.annotation.StringRes
import com.torlanix.module.coupon.ui.list.wrapper.CouponListItem

/** The point exchange list's last row: the button to the member's coupons. */
class CouponPointExchangeListMyCouponBtn(@StringRes val buttonText: Int) : CouponListItem {
    override val viewType: Int = 5
}
