/*
 * Renders a point exchange coupon ticket and sends its two kinds of tap to separate listeners. A
 * tap on the ticket goes to the OnClickCouponListener, and a tap on its button goes to the
 * adapter's OnClickExchangeCallBack. Both carry the ticket's coupon.
 */
package com.torlanix.module.coupon.ui.point.viewholder

import com.torlanix.module.coupon.ui.list.viewholder.CouponListItemViewHolder
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListAdapter
import com.torlanix.module.coupon.ui.point.viewholder.type.PointExchangeCouponTicket
import com.torlanix.module.coupon.ui.view.OnClickCouponListener
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView

class CouponPointTicketViewHolder(private val ticketView: CouponTicketView) :
    CouponListItemViewHolder(ticketView) {

    private var exchangeCallBack: CouponPointExchangeListAdapter.OnClickExchangeCallBack? = null

    private var couponListener: OnClickCouponListener? = null

    /**
     * The click lambdas read the listener fields only when a tap happens. The setters can
     * therefore run before or after bind, and a listener still null at that moment makes the tap
     * do nothing.
     */
    fun bind(ticket: PointExchangeCouponTicket) {
        ticketView.setup(ticket.ticketData)
        ticketView.setOnTicketClick {
            notifyTicketClick(ticket)
        }
        ticketView.setOnButtonClick {
            notifyButtonClick(ticket)
        }
    }

    fun setExchangeCallBack(callBack: CouponPointExchangeListAdapter.OnClickExchangeCallBack?) {
        exchangeCallBack = callBack
    }

    fun setCouponListener(listener: OnClickCouponListener?) {
        this.couponListener = listener
    }

    private fun notifyTicketClick(ticket: PointExchangeCouponTicket) {
        couponListener?.onClick(ticket.coupon)
    }

    private fun notifyButtonClick(ticket: PointExchangeCouponTicket) {
        exchangeCallBack?.onExchangeClick(ticket.coupon)
    }
}
