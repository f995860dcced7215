/*
 * Renders a direct gift coupon's detail screen through DetailView. It adds the ticket view, shows
 * the sections in a fixed order, then chooses buttons based on hasNormalCoupon, skipping buttons
 * entirely when shouldShowButton is false.
 */
package com.torlanix.module.coupon.ui.detail

import android.view.View

class DirectGiftCouponDetailView(private val mView: DetailView, private val shouldShowButton:Boolean): DetailUseCase {
    override fun render(child: View?) = with(mView) {
        addContentView(couponTicketView)
        showStoreInfo(hasNormalCoupon)
        showGiftFeatures(hasNormalCoupon)
        showTakeTimeInfo()
        showMemberTierLevel()
        showMinPrice()
        showUsablePlace(hasNormalCoupon)
        showBranchStore()
        showName()
        showDescription()
        showDirectGiftNotice()
        showUseRule()

        // With shouldShowButton false, no button update runs, so the button area keeps whatever
        // state DetailView already had.
        if(shouldShowButton) {
            if (hasNormalCoupon)
                updateGiftButtonsPickUp()
            else
                updateButtons()
        }
        showOnlyChild(child)
    }
}
