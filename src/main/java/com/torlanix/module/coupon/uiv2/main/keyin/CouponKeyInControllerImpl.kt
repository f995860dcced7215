/*
 * Connects CouponKeyInViewModel to the Android UI by exposing the view model's event and loading
 * states and turning each event into a toast, dialog or login navigation. The caller passes each
 * observed event to handleEvent, which acts on it and then clears it in the view model. submitCode
 * forwards the code to takeCouponWithCode, and refresh hides loading. The toast field lets any
 * later event other than Nothing cancel the taking-coupon toast.
 */
package com.torlanix.module.coupon.uiv2.main.keyin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.ui.utils.TakeCouponSuccessDialog
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations

class CouponKeyInControllerImpl(
    private val context: Context,
    private val viewModel: CouponKeyInViewModel,
    private val onRequestRefresh: () -> Unit,
    private val resetInitState: () -> Unit,
) : CouponKeyInController {

    /**
     * Holds the latest taking-coupon toast so that a following event can cancel it.
     */
    private var toast: Toast? = null

    override val eventState = viewModel.event
    override val loadingState = viewModel.loading

    override fun handleEvent(event: CouponKeyInEvent) {
        // Nothing leaves a running toast alone, so only a real event dismisses it.
        if (event != CouponKeyInEvent.Nothing) {
            toast?.cancel()
        }
        when (event) {
            is CouponKeyInEvent.RequestLoginToCollectCoupon -> {
                showLoginDialog(event.code)
            }

            is CouponKeyInEvent.ShowErrorDialog -> {
                DialogUtils.showMessageDialogWithClick(context, event.message, null)
                viewModel.showLoading()
            }

            is CouponKeyInEvent.TakeCouponSuccess -> {
                viewModel.showLoading()
                TakeCouponSuccessDialog(
                    context = context,
                    couponId = event.couponId,
                    couponSlaveId = event.couponSlaveId,
                    couponUsingStartTime = event.couponUsingStartTime,
                    couponDialogBehavior = object : TakeCouponSuccessDialog.CouponDialogBehavior {
                        override val message = event.message
                        override fun onDismiss() {
                            viewModel.showLoading()
                            // On dismiss, loading is shown again before the caller's refresh
                            // callback runs. The refresh() method here is the shown path that
                            // hides loading.
                            onRequestRefresh.invoke()
                        }
                    },
                    couponType = event.couponType
                ).show()
            }

            CouponKeyInEvent.ShowTakingCoupon -> {
                toast = Toast.makeText(context, context.getString(R.string.ecoupon_keyin_loading), Toast.LENGTH_LONG)
                toast?.show()
            }

            CouponKeyInEvent.Nothing -> {
                // no-op
            }
        }
        // Runs after every branch, including Nothing, so the same event is not acted on again.
        viewModel.clearEvent()
    }

    override fun refresh() {
        viewModel.hideLoading()
    }

    override fun submitCode(code: String) {
        viewModel.takeCouponWithCode(code)
    }

    /**
     * On confirm, the code is handed to viewModel.submitCode and the caller's init state is reset
     * before navigating to the login route.
     */
    private fun showLoginDialog(code: String) {
        DialogUtils.showMessageDialogWithClick(context, context.getString(R.string.coupon_take_login_dialog_message)) { dialog, _ ->
            viewModel.submitCode(code)
            resetInitState.invoke()
            NyRouteDestinations.loginMainRoute().navigate(context)
        }
    }
}
