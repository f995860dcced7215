/*
 * Shows the dialog that follows taking a coupon and sends the user to the coupon's page.
 * getBehavior chooses labels and callbacks from the coupon type and whether the usage start time
 * has passed. show turns that choice into a non-cancelable AlertDialog. Positive callbacks point
 * to navigateToCouponDetail, which picks a route by coupon type, while negative callbacks go to
 * CouponDialogBehavior.onDismiss. A top-level helper shows a simpler variant with a single OK
 * button.
 */
package com.torlanix.module.coupon.ui.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.torlanix.base.config.CouponType
import com.torlanix.module.coupon.R
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations

class TakeCouponSuccessDialog(
    val context: Context,
    private val couponId: Long,
    private val couponSlaveId: Long,
    private val couponUsingStartTime: Long?,
    private val couponDialogBehavior: CouponDialogBehavior,
    private val couponType: CouponType,
) {

    fun show() {
        // Here getBehavior never returns null, so calling show always displays a dialog.
        val behavior = getBehavior()
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setMessage(behavior.message ?: "")
            .apply {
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

    fun navigateToCouponDetail() {
        // Each type maps to a route plus a source tag string passed as the third argument. ECOUPON
        // and SHIPPING_COUPON share the product route, while CUSTOM and GIFT_COUPON use the detail
        // route with different tags. For any other type, the button only closes the dialog.
        when (couponType) {
            CouponType.ECOUPON,
            CouponType.SHIPPING_COUPON -> {
                NyRouteDestinations.couponProductRoute(
                    couponId,
                    couponSlaveId,
                    "arg_from_my_coupon",
                ).navigate(context)
            }

            CouponType.CUSTOM -> {
                NyRouteDestinations.couponDetailRouteFull(
                    couponId,
                    couponSlaveId,
                    "arg_from_ecoupon_custom",
                ).navigate(context)
            }

            CouponType.GIFT_COUPON -> {
                NyRouteDestinations.couponDetailRouteFull(
                    couponId,
                    couponSlaveId,
                    "arg_from_direct_gift_coupon_list",
                ).navigate(context)
            }

            else -> {
                // do nothing
            }
        }
    }

    internal fun getBehavior(): DialogBehavior {
        val behavior = DialogBehavior()
        // Before the start time, each type gets a single button.
        if (!hasStarted()) {
            when (couponType) {
                CouponType.GIFT_COUPON -> {
                    behavior.message = couponDialogBehavior.message
                    behavior.positiveButtonText =
                        context.getString(R.string.coupon_point_exchange_success_giftcoupon_checkdetail)
                    behavior.positiveBehavior = this::navigateToCouponDetail
                }

                else -> {
                    behavior.message = couponDialogBehavior.message
                    behavior.positiveButtonText =
                        context.getString(R.string.coupon_online_use_submit_no_use)
                    // With no callback set, the label still appears and clicking it only closes
                    // the dialog.
                    behavior.positiveBehavior = null
                }
            }
        } else {
            // Once the coupon has started, both branches get a positive/negative pair wired to the
            // same two callbacks; only the label strings differ.
            when (couponType) {
                CouponType.GIFT_COUPON -> {
                    behavior.message = couponDialogBehavior.message
                    behavior.positiveButtonText =
                        context.getString(R.string.coupon_point_exchange_success_giftcoupon_use_v2)
                    behavior.positiveBehavior = this::navigateToCouponDetail
                    behavior.negativeButtonText =
                        context.getString(R.string.coupon_point_exchange_success_gift_not_use_v2)
                    behavior.negativeBehavior = couponDialogBehavior::onDismiss
                }

                else -> {
                    behavior.message = couponDialogBehavior.message
                    behavior.positiveButtonText =
                        context.getString(R.string.coupon_point_exchange_success_coupon_use)
                    behavior.positiveBehavior = this::navigateToCouponDetail
                    behavior.negativeButtonText =
                        context.getString(R.string.coupon_point_exchange_success_coupon_not_use)
                    behavior.negativeBehavior = couponDialogBehavior::onDismiss
                }
            }
        }
        return behavior
    }

    private fun getCurrentTime(): Long = System.currentTimeMillis()

    /**
     * A null start time falls back to 0, so the coupon counts as started. For example, with a
     * start of 5000 ms, a current time of 4000 or exactly 5000 is not started, and 5001 is
     * started.
     */
    private fun hasStarted() = getCurrentTime() > (couponUsingStartTime ?: 0L)

    interface CouponDialogBehavior {
        val message: String
        fun onDismiss()
    }

    data class DialogBehavior(
        var message: String? = null,
        var positiveButtonText: String? = null,
        var negativeButtonText: String? = null,
        var positiveBehavior: (() -> Unit)? = null,
        var negativeBehavior: (() -> Unit)? = null,
    )
}

/**
 * The message a coupon detail shows once it has taken its coupon; its one button runs [onConfirm]
 * (the detail reloads its coupon).
 */
fun showTakeCouponSuccessDialog(context: Context, message: String?, onConfirm: () -> Unit) {
    // A null message shows as empty text. Because cancel is disabled, the OK button is the user's
    // only way to close this dialog, and pressing it runs onConfirm.
    AlertDialog.Builder(context)
        .setCancelable(false)
        .setMessage(message.orEmpty())
        .setPositiveButton(R.string.ok) { _, _ -> onConfirm() }
        .show()
}
