/*
 * Renders a shipping coupon's detail screen through DetailView without adding the ticket view. It
 * shows shipping-specific sections and hides the button layout.
 */
package com.torlanix.module.coupon.ui.detail

import android.view.View

class ShippingCouponDetailView(private val mView: DetailView): DetailUseCase {
    override fun render(child: View?) = with(mView){
        showExchangeTimeInfo()
        showMemberTierLevel()
        showCouponLimitation()
        showShippingMethod()
        // Passes a fixed false where the other renderers pass hasNormalCoupon.
        showUsablePlace(false)
        showShippingUseRange()
        showName()
        showDescription()
        showUseRule()
        hideButtonLayout()
        showOnlyChild(child)
    }
}
