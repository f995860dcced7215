/*
 * Builds the coupon list header by moving a shared CouponKeyInView into this row's container and
 * showing a currency disclaimer. Android allows a view only one parent, so init detaches the
 * key-in view from any earlier parent before adding it here. The disclaimer's visibility is
 * decided once, in init, from the locale's currency.
 */
package com.torlanix.module.coupon.ui.list.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.utils.locale.LocaleUtils
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.ui.keyin.CouponKeyInView

class CouponListItemHeaderViewHolder(couponView: View, keyInView: CouponKeyInView) :
    CouponListItemViewHolder(couponView) {

    private var currencyDisclaimer: ConstraintLayout

    init {
        val container = itemView.findViewById<LinearLayout>(R.id.container)

        // Remove keyInView from its parent in order to add keyInView to CouponListItemHeader
        (keyInView.parent as? ViewGroup)?.apply {
            removeView(keyInView)
        }

        container.addView(keyInView)
        currencyDisclaimer = itemView.findViewById(R.id.coupon_list_currency_disclaimer)
        updateDisclaimerVisibility()
    }

    private fun updateDisclaimerVisibility() {
        // isDefaultCurrency is an extension that LocaleUtils brings into scope through with; a
        // non-default currency shows the disclaimer.
        if (!with(LocaleUtils) { LocaleConfig(itemView.context).isDefaultCurrency() }) {
            currencyDisclaimer.isVisible = true
        } else {
            currencyDisclaimer.isGone = true
        }
    }
}
