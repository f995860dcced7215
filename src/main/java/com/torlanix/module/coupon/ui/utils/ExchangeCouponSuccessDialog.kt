/*
 * Decides which dialog to show after a coupon exchange and then shows it. getBehavior picks the
 * message, button labels and callbacks based on whether the coupon is a gift type, whether it has
 * expired and whether it is usable online, offline or both, and collects them in a DialogBehavior.
 * show turns that result into a non-cancelable AlertDialog. The two callback interfaces come from
 * the caller, so a button click only forwards to them. A null result from getBehavior means no
 * dialog appears at all.
 */
package com.torlanix.module.coupon.ui.utils

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import com.torlanix.ecoupon.helper.ECouponUtils
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.model.Coupon

class ExchangeCouponSuccessDialog(
    val context: Context,
    private val coupon: Coupon,
    private val normalCouponBehavior: NormalCouponBehavior,
    private val giftCouponBehavior: GiftCouponBehavior,
) {

    fun show() {
        // When getBehavior returns null, nothing is shown; this happens for an expired gift coupon
        // that is neither online nor offline. Cancel is disabled, so the user can only leave the
        // dialog through one of its buttons.
        getBehavior()?.let { behavior ->
            AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(behavior.message ?: "")
                .apply {
                    // A button is added only when its label was set. A label with no callback
                    // still shows, and clicking it just closes the dialog.
                    behavior.positiveButtonText?.let { text ->
                        setPositiveButton(text) { _, _ ->
                            behavior.positiveBehavior?.invoke()
                        }
                    }
                    behavior.negativeButtonText?.let { text ->
                        setNegativeButton(text) { _, _ ->
                            behavior.negativeBehavior?.invoke()
                        }
                    }
                }
                .show()
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    fun getBehavior(): DialogBehavior? {
        val behavior = DialogBehavior()
        if (ECouponUtils.isGiftType(coupon.discountTypeDef)) {
            // A gift coupon that has not yet passed its end date gets only a positive button and
            // no negative one.
            if (!isExpired()) {
                behavior.message = giftCouponBehavior.message
                behavior.positiveButtonText =
                    context.getString(R.string.coupon_point_exchange_success_giftcoupon_checkdetail)
                behavior.positiveBehavior = giftCouponBehavior::onUse
            } else if (coupon.isOnline() && coupon.isOffline()) {
                behavior.message = giftCouponBehavior.message
                behavior.positiveButtonText =
                    context.getString(R.string.coupon_point_exchange_success_giftcoupon_use)
                behavior.positiveBehavior = giftCouponBehavior::onUse
                behavior.negativeButtonText =
                    context.getString(R.string.coupon_point_exchange_success_giftcoupon_not_use)
                behavior.negativeBehavior = giftCouponBehavior::onNotUse
            } else if (coupon.isOnline()) {
                behavior.message = giftCouponBehavior.message
                behavior.positiveButtonText =
                    context.getString(R.string.coupon_point_exchange_success_giftcoupon_checkout)
                behavior.positiveBehavior = giftCouponBehavior::onCheckout
                behavior.negativeButtonText =
                    context.getString(R.string.coupon_point_exchange_success_giftcoupon_not_use)
                behavior.negativeBehavior = giftCouponBehavior::onNotUse
            } else if (coupon.isOffline()) {
                behavior.message = giftCouponBehavior.message
                behavior.positiveButtonText =
                    context.getString(R.string.coupon_point_exchange_success_giftcoupon_use)
                behavior.positiveBehavior = giftCouponBehavior::onUse
                behavior.negativeButtonText =
                    context.getString(R.string.coupon_point_exchange_success_giftcoupon_not_use)
                behavior.negativeBehavior = giftCouponBehavior::onNotUse
            } else {
                return null
            }
        } else {
            // not a gift coupon
            behavior.message =
                context.getString(R.string.coupon_point_exchange_list_exchange_success)
            behavior.positiveButtonText =
                context.getString(R.string.coupon_point_exchange_list_continue)
            behavior.positiveBehavior = normalCouponBehavior::onContinue
            behavior.negativeButtonText = context.getString(R.string.coupon_point_exchange_list_check)
            behavior.negativeBehavior = normalCouponBehavior::onCheck
        }
        return behavior
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    fun getCurrentTime(): Long = System.currentTimeMillis()

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    fun isExpired() = getCurrentTime() > coupon.endDate.timeLong

    interface NormalCouponBehavior {
        fun onContinue()
        fun onCheck()
    }

    interface GiftCouponBehavior {
        /**
         * This text is used in every gift-coupon case; non-gift coupons take their message from a
         * string resource instead.
         */
        val message: String
        fun onUse()
        fun onNotUse()
        fun onCheckout()
    }

    /**
     * A mutable holder that getBehavior fills field by field. A null label means that button is
     * left out of the dialog.
     */
    data class DialogBehavior(
        var message: String? = null,
        var positiveButtonText: String? = null,
        var negativeButtonText: String? = null,
        var positiveBehavior: (() -> Unit)? = null,
        var negativeBehavior: (() -> Unit)? = null,
    )
}
