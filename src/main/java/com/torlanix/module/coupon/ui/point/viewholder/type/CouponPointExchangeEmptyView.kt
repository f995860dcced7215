package com.torlanix.module.coupon.ui.point.viewholder.type

import com.torlanix.module.coupon.ui.list.wrapper.CouponListItem

/** The row shown when no coupon can be exchanged now. */
class CouponPointExchangeEmptyView : CouponListItem {
    override fun getViewType(): Int = 9
}
