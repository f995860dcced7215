package com.torlanix.module.coupon.uiv2.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketButton
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketButtonStyle
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketViewInfo

/**
 * Handing a member's coupon on to someone else (the ticket's transfer button on a coupon's detail
 * and the coupon products page): the coupon's ticket, without its button, for the member's coupon
 * [ARG_COUPON_ID]/[ARG_SLAVE_ID]. (Part 17a writes only what the detail opens; the transfer itself,
 * with its view model and phone input, is part 17d's.)
 */
class CouponTransferFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val info = BundleCompat.getParcelable(requireArguments(), ARG_TICKET, CouponTicketViewInfo::class.java)
        return CouponTicketView(requireContext()).apply {
            info?.let { setup(it.copy(button = CouponTicketButton("", CouponTicketButtonStyle.Gone))) }
        }
    }

    companion object {
        const val ARG_TICKET = "ticketInfo"
        const val ARG_COUPON_ID = "couponId"
        const val ARG_SLAVE_ID = "couponSlaveId"

        @JvmStatic
        fun newInstance(ticketInfo: CouponTicketViewInfo, couponId: Long, couponSlaveId: Long): CouponTransferFragment =
            CouponTransferFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_TICKET, ticketInfo)
                    putLong(ARG_COUPON_ID, couponId)
                    putLong(ARG_SLAVE_ID, couponSlaveId)
                }
            }
    }
}
