package com.torlanix.module.coupon.ui.point.viewholder.type

import android.content.Context
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.ui.list.wrapper.CouponListItem
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketViewInfo
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketViewInfoParser

/** A coupon of the point exchange list, as its ticket shows it (with its points button). */
class PointExchangeCouponTicket(val coupon: Coupon, context: Context) : CouponListItem {
    override val viewType: Int = 889

    val ticketData: CouponTicketViewInfo = CouponTicketViewInfoParser(context).createPointExchangeViewInfo(coupon)
}
