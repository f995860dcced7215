package com.torlanix.module.coupon.ui.point.viewholder.type

import com.torlanix.module.coupon.ui.list.wrapper.CouponListItem

/** The point exchange list's row for "nothing to exchange now". */
class CouponPointExchangeEmptyView : CouponListItem {
    override val viewType: Int = 9
}
