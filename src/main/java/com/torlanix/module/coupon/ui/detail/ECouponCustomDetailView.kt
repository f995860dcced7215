/*
 * Renders a custom e-coupon's detail screen through DetailView. Unlike the direct gift view, it
 * shows the exchange time instead of the take time, shows the outer code only when hasNormalCoupon
 * is true, and always updates the buttons.
 */
package com.torlanix.module.coupon.ui.detail

import android.view.View

class ECouponCustomDetailView(private val mView: DetailView): DetailUseCase {
    override fun render(child: View?) = with(mView){
        addContentView(couponTicketView)
        showStoreInfo(hasNormalCoupon)
        if (hasNormalCoupon) {
            showOuterCode()
        }
        showExchangeTimeInfo()
        showMemberTierLevel()
        showUsablePlace(hasNormalCoupon)
        showBranchStore()
        showName()
        showDescription()
        showUseRule()

        if (hasNormalCoupon) {
            updateGiftButtons()
        } else {
            updateButtons()
        }
        showOnlyChild(child)
    }
}
