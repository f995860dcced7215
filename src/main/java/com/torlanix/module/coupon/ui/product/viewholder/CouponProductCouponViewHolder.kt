/*
 * Binds a coupon row: a ticket view built from the coupon, plus an action button whose visibility
 * and label depend on the screen origin and the coupon's state. Ticket taps go to the click
 * listener, and the ticket's own button opens a transfer dialog when the coupon allows it. The
 * CountdownManager passed in is attached to the ticket view once, at construction, not on each
 * bind.
 */
package com.torlanix.module.coupon.ui.product.viewholder

import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.countdown.CountdownManager
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.ui.product.CouponProductAdapter
import com.torlanix.module.coupon.ui.use.offline.wrapper.LegacyCouponVerificationType
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketViewInfo
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketViewInfoParser
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment

class CouponProductCouponViewHolder(
    itemView: View,
    private val onItemClickListener: CouponProductAdapter.OnItemClickListener?,
    private val from: String,
    countdownManager: CountdownManager,
) :
    CouponProductViewHolder<Coupon>(itemView) {

    private val ticketView: CouponTicketView by itemView.bindView(R.id.coupon_product_coupon_ticket_view)
    private val buttonView: TextView by itemView.bindView(R.id.coupon_product_coupon_view_btn)

    init {
        ticketView.setCountdownManager(countdownManager)
    }

    fun bind(data: Coupon, position: Int) {
        bindTicket(data)
        bindButton(data)
    }

    private fun bindButton(data: Coupon) {
        // From the shopping-cart e-coupon origin the button is always hidden. Otherwise it shows
        // only for a usable offline coupon whose status is COLLECTED or EXCHANGED.
        when (from) {
            "arg_from_shopping_cart_ecoupon" -> {
                buttonView.visibility = View.GONE
            }

            else -> {
                if (data.isUsable &&
                    data.isOffline() &&
                    data.status != Coupon.Status.USED &&
                    (
                        data.status == Coupon.Status.COLLECTED ||
                            data.status == Coupon
                                .Status.EXCHANGED
                        )
                ) {
                    buttonView.visibility = View.VISIBLE
                    // POSScan shows the barcode label and App shows the store-staff label. Any
                    // other verification type leaves the button visible with empty text.
                    buttonView.text = when (data.verificationType) {
                        LegacyCouponVerificationType.POSScan -> itemView.context.getString(R.string.coupon_offline_use_barcode_display)
                        LegacyCouponVerificationType.App -> itemView.context.getString(
                            R.string.coupon_product_store_people_use_coupon,
                        )

                        else -> ""
                    }
                } else {
                    buttonView.visibility = View.GONE
                }
            }
        }
        // Style and collect listener are applied on every bind, whatever the button's visibility.
        CmsColor.getInstance().applySecondButtonStyle(buttonView)
        buttonView.setOnClickListener { onItemClickListener?.onCollectClick(data) }
    }

    private fun bindTicket(data: Coupon) {
        // PRE_LOAD coupons get the placeholder and return early, so in this bind no parser runs
        // and no ticket click handlers are set.
        if (data.status == Coupon.Status.PRE_LOAD) {
            ticketView.showPreLoad()
            return
        } else {
            // A new parser is made on each bind from the item's context. Its view info is also
            // kept for the transfer dialog opened from the ticket button.
            val viewInfoParser = CouponTicketViewInfoParser(itemView.context)
            val ticketViewInfo = viewInfoParser.createProductDetailViewInfo(data)
            ticketView.setup(ticketViewInfo)
            ticketView.setOnTicketClick {
                onItemClickListener?.onCouponClick(data)
            }
            ticketView.setOnButtonClick {
                showTransferFragment(data, ticketView, ticketViewInfo)
            }
        }
    }

    private fun showTransferFragment(
        data: Coupon,
        view: CouponTicketView,
        ticketViewInfo: CouponTicketViewInfo,
    ) {
        // The dialog opens only if the coupon is transferable, has a normal coupon, and the view's
        // context is a FragmentActivity; otherwise the tap does nothing.
        if (data.isTransferable && data.isHasNormalCoupon) {
            ((view.context as? FragmentActivity)?.supportFragmentManager)?.let {
                CouponTransferFragment.newInstance(
                    ticketViewInfo,
                    data.getPriceMultiplier(),
                    data.eCouponSlaveId,
                ).show(it, "CouponTransferFragment")
            }
        }
    }
}
