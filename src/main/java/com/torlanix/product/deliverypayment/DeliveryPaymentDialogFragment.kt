/*
 * Shows a bottom-sheet dialog holding a DeliveryPaymentView for the sale page handed to
 * newInstance, which must be used so the page is set before the content view is built. The view is
 * created with that page, and its close request and the back key both dismiss the dialog. onAttach
 * sizes the sheet to three quarters of the window height and pins it to the bottom, and onStart
 * logs a screen view each time the dialog starts.
 */
package com.torlanix.product.deliverypayment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.R
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.utils.BackPressedHandler
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.salepagev2info.SalePageWrapper

@StabilityInferred(parameters = 0)
class DeliveryPaymentDialogFragment : NyBottomSheetDialogFragment(), BackPressedHandler {

    private var salePage: SalePageWrapper? = null

    /**
     * The view reads the sale page only when its fetch finishes, so the page is passed here while
     * building it, and its close callback is routed back to this fragment's dismiss().
     */
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DeliveryPaymentView(requireContext()).apply {
            view = this
            setSalePage(this@DeliveryPaymentDialogFragment.salePage)
            setOnDismissListener(object : DeliveryPaymentView.OnDismissListener {
                override fun onDismiss() {
                    this@DeliveryPaymentDialogFragment.dismiss()
                }
            })
        }
    }

    /**
     * Returning true marks the back press as consumed after dismissing, so it goes no further.
     */
    override fun onBackPressed() = true.also {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val windowHeight = UiUtils.getWindowHeight(context)
        // With a 2000 px window, dialogHeight is 1500 and topMargin is 500, so the sheet fills the
        // lower three quarters.
        val dialogHeight = (windowHeight * 0.75).toInt()
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, dialogHeight
        ).apply {
            gravity = Gravity.BOTTOM
            topMargin = windowHeight - dialogHeight
        }.also {
            this.setContentLayoutParams(it)
        }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsManager
            .getInstance()
            .trackScreen(requireContext().getString(R.string.product_plus_ga_screen_deliver), null, null, true)
    }

    private var view: DeliveryPaymentView? = null

    companion object {

        /**
         * Assigns salePage directly on the new instance before it is shown.
         */
        fun newInstance(salePage: SalePageWrapper?): DeliveryPaymentDialogFragment {
            return DeliveryPaymentDialogFragment().apply {
                this.salePage = salePage
            }
        }
    }
}
