/*
 * A vertical LinearLayout that implements the exchange-entry contract view. The presenter calls
 * show and hide, which toggle the inner layout rather than this view. Tapping either the redeem
 * text or the arrow routes to the coupon point-exchange list screen.
 */
package com.torlanix.module.coupon.ui.list.entry

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.base.utils.bind
import com.torlanix.module.coupon.R
import com.torlanix.nineyirouter.NyRouter

class CouponExchangeEntryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle), CouponExchangeEntryContract.View {
    private val layout: LinearLayout by bind(R.id.coupon_exchange_entry_layout)
    private val gotoRedeem: TextView by bind(R.id.coupon_exchange_entry_goto_redeem)
    private val exchangeArrow: TextView by bind(R.id.exchange_entry_arrow)
    /**
     * This view stores the presenter but never calls it, so whoever creates the pair must call
     * start.
     */
    private var presenter: CouponExchangeEntryContract.Presenter? = null

    init {
        setOrientation(VERTICAL)
        // The layout is inflated before the listeners below touch the bound children, which exist
        // only after this call.
        inflate(context, R.layout.coupon_exchange_entry, this)

        // Both tap targets lead to the same navigation, and the clicked view is ignored.
        gotoRedeem.setOnClickListener(OnClickListener { v: View? -> gotoPointExchange() })
        exchangeArrow.setOnClickListener(OnClickListener { v: View? -> gotoPointExchange() })
    }

    fun gotoPointExchange() {
        NyRouter.build(com.torlanix.nineyirouter.R.string.routingCouponPointExchangeListActivity)
            .navigate(context)
    }

    override fun hide() {
        // Uses GONE rather than INVISIBLE, so a hidden entry takes up no space in the list.
        layout.visibility = GONE
    }

    override fun show() {
        layout.visibility = VISIBLE
    }

    override fun setPresenter(presenter: CouponExchangeEntryContract.Presenter) {
        this.presenter = presenter
    }
}
