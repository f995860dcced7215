/*
 * Defines the pair of interfaces the coupon detail screen and its presenter talk through. The
 * presenter loads, takes and shares a coupon, then drives the screen by calling the display
 * methods.
 */
package com.torlanix.module.coupon.ui.o2ocoupon

import android.content.Context

import com.torlanix.data.model.php.PhpCouponItem

internal class ShopCouponDetailContract {
    /**
     * Each show method switches one part of the screen. For each update the presenter picks
     * exactly one of the button states: use, used, unavailable, takeable or default.
     */
    interface View {
        fun showLoading()
        fun hideLoading()
        fun showCouponInfo(mCouponItem: PhpCouponItem)
        fun showCouponBasicInfo(mCouponItem: PhpCouponItem)
        fun showCouponType()
        fun showSerialNumber()
        fun showSerialNumberInfo()
        fun showUseButton(item: PhpCouponItem)
        fun showUsed()
        fun showShareProgress()
        fun showTakeSuccess(item: PhpCouponItem)
        fun showUnavailable()
        fun showTakeable()
        fun showDefaultState()
        fun showEmpty()
        fun showMessage(msg: String)
        fun hideTakeButton()
    }

    internal interface Presenter {
        fun isLoggedIn(): Boolean
        fun loadCouponDetail()
        fun getCouponItem(): PhpCouponItem?
        fun clear()
        fun formatDate(dateString: String): String
        fun takeCoupon(item: PhpCouponItem)
        fun setTakeDirect(isTakeDirect: Boolean)
        /**
         * couponId here is an Int, while getCouponId returns a Long.
         */
        fun triggerShare(
            context: Context,
            description: String,
            link: String,
            couponId: Int
        )

        /**
         * Tells whether the coupon should be taken automatically once loaded; the presenter clears
         * it the first time it acts on it.
         */
        fun isTakeDirect(): Boolean
        fun getCouponId(): Long
    }
}
