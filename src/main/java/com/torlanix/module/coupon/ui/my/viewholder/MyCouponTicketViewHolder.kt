/*
 * Binds my-coupon ticket rows and opens a coupon page on tap. bind does setup only when the item
 * is a MyCouponListTicket and skips every other item type. Ticket and button taps both lead to
 * navigateToDetail, which chooses a route from the ticket's navigationTarget: Detail opens the
 * full coupon detail route and ProductDetail opens the coupon product route, both with the coupon
 * id, slave id and source.
 */
package com.torlanix.module.coupon.ui.my.viewholder

import com.torlanix.module.coupon.ui.my.wrapper.CouponDetailNavigationTarget
import com.torlanix.module.coupon.ui.my.wrapper.MyCouponListItem
import com.torlanix.module.coupon.ui.my.wrapper.MyCouponListTicket
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations

class MyCouponTicketViewHolder(val ticketView: CouponTicketView) : MyCouponListViewHolder(ticketView) {
    companion object {
        private fun onTicketClicked(holder: MyCouponTicketViewHolder, item: MyCouponListItem) {
            // The cast holds because these handlers are only attached inside bind's is-check on
            // MyCouponListTicket.
            holder.navigateToDetail(item as MyCouponListTicket)
        }

        private fun onButtonClicked(holder: MyCouponTicketViewHolder, item: MyCouponListItem) {
            holder.navigateToDetail(item as MyCouponListTicket)
        }
    }

    fun bind(ticket: MyCouponListItem) {
        if (ticket is MyCouponListTicket) {
            ticketView.setup(ticket.ticketData)
            ticketView.setOnTicketClick { onTicketClicked(this@MyCouponTicketViewHolder, ticket) }
            ticketView.setOnButtonClick { onButtonClicked(this@MyCouponTicketViewHolder, ticket) }
        }
    }

    private fun navigateToDetail(ticket: MyCouponListTicket) {
        val target = ticket.navigationTarget
        when (target) {
            is CouponDetailNavigationTarget.Detail -> {
                NyRouteDestinations.couponDetailRouteFull(
                    target.couponId,
                    target.couponSlaveId,
                    target.source
                ).navigate(ticketView.context)
            }
            is CouponDetailNavigationTarget.ProductDetail -> {
                NyRouteDestinations.couponProductRoute(
                    target.couponId,
                    target.couponSlaveId,
                    target.source
                ).navigate(ticketView.context)
            }
            // With no navigation target, the tap has no effect.
            null -> Unit
        }
    }
}
