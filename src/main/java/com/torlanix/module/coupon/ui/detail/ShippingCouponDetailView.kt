package com.torlanix.module.coupon.ui.detail

import android.view.View

/**
 * Shipping coupons show no ticket view, always pass false for usable place, and always hide gift
 * buttons.
 */
class ShippingCouponDetailView(private val mView: DetailView): DetailUseCase {
    override fun renderDetail(child: View?) = with(mView){
        showExchangeTimeInfo()
        showMemberTierLevel()
        showLimitationText()
        showShippingMethod()
        showUsablePlace(false)
        showShippingUseRange()
        showName()
        showDescription()
        showUseRule()
        hideGiftButtons()
        showOnlyChild(child)
    }
}
