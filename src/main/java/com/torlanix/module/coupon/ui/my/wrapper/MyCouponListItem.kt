package com.torlanix.module.coupon.ui.my.wrapper

import com.torlanix.module.coupon.ui.view.ticket.CouponTicketViewInfo

/**
 * One row of the member's coupon list; its view type picks the row MyCouponAdapter creates (13 a
 * coupon ticket, 999 the key-in header, 2 the "more" row).
 */
interface MyCouponListItem {
    fun getViewType(): Int
}

/** The key-in header row (the coupon code entry) at the top of the list. */
class MyCouponKeyInItem private constructor() : MyCouponListItem {
    override fun getViewType(): Int = 999

    companion object {
        @JvmField
        val ITEM = MyCouponKeyInItem()
    }
}

/** The "more" row at the end of the list, which opens the coupon list tab. */
class MyCouponMoreItem private constructor() : MyCouponListItem {
    override fun getViewType(): Int = 2

    companion object {
        @JvmField
        val ITEM = MyCouponMoreItem()
    }
}

/** One of the member's coupons: its ticket and where tapping it goes (none for a coupon of no known kind). */
class MyCouponListTicket(
    val ticketData: CouponTicketViewInfo,
    val navigationTarget: CouponDetailNavigationTarget?,
) : MyCouponListItem {
    override fun getViewType(): Int = 13
}
