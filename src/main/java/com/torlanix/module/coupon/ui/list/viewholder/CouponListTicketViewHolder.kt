/*
 * Binds a coupon ticket view in the coupon list and sends ticket and button taps to listeners that
 * can be swapped. bind wires the view's callbacks to companion functions that read the holder's
 * listener fields at click time, so a listener set after bind still takes effect, and a null
 * listener makes the tap do nothing.
 */
package com.torlanix.module.coupon.ui.list.viewholder

import com.torlanix.module.coupon.ui.list.wrapper.CouponListTicket
import com.torlanix.module.coupon.ui.view.OnClickCouponListener
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView

class CouponListTicketViewHolder(private val ticketView: CouponTicketView) :
    CouponListItemViewHolder(ticketView) {

    private var ticketClickListener: OnClickCouponListener? = null
    private var buttonClickListener: OnClickCouponListener? = null

    fun setTicketClickListener(listener: OnClickCouponListener?) {
        this.ticketClickListener = listener
    }

    fun setButtonClickListener(listener: OnClickCouponListener?) {
        this.buttonClickListener = listener
    }

    companion object {

        private fun onTicketClicked(holder: CouponListTicketViewHolder, ticket: CouponListTicket) {
            holder.ticketClickListener?.onClick(ticket.coupon)
        }

        private fun onButtonClicked(holder: CouponListTicketViewHolder, ticket: CouponListTicket) {
            holder.buttonClickListener?.onClick(ticket.coupon)
        }
    }

    fun bind(ticket: CouponListTicket) {
        ticketView.setup(ticket.ticketData)
        // Each closure captures the ticket from this bind call; binding again replaces both
        // closures.
        ticketView.setOnTicketClick { onTicketClicked(this@CouponListTicketViewHolder, ticket) }
        ticketView.setOnButtonClick { onButtonClicked(this@CouponListTicketViewHolder, ticket) }
    }
}
