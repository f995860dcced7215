package com.torlanix.module.coupon.uiv2.main.compose.page

import com.torlanix.base.router.args.coupon.CouponMainTabEnum

/** What the history page's empty state does to open another tab of the coupon center. */
fun interface OnGoToCouponTab {
    fun goToTab(tab: CouponMainTabEnum)
}
