/*
 * Holds the delivery and payment content of the dialog, inflating its layout into itself at
 * construction. Each time it is attached to a window it fetches the shop's pay and shipping
 * display settings on a main-thread coroutine scope. It then renders them through
 * DeliveryPaymentViewController into the delivery layout and hides the progress bar. A non-API0001
 * return code or a thrown error renders with empty lists instead, so the progress bar is still
 * hidden. Detaching drops the binding and cancels running fetches, so a late result changes no
 * view.
 */
package com.torlanix.product.deliverypayment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingData
import com.torlanix.databinding.ProductDeliverypaymentDialogBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class DeliveryPaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var salePage: SalePageWrapper? = null

    fun setSalePage(salePage: SalePageWrapper?) {
        this.salePage = salePage
    }

    /**
     * Every binding access is null-safe, so after detach this does nothing; a null settings list
     * adds no views of that kind.
     */
    private fun render(
        salePage: SalePageWrapper?,
        shopPayShippingData: ShopPayShippingData?
    ) {
        binding?.deliveryPaymentCloseIcon?.setOnClickListener {
            dismissListener?.onDismiss()
        }
        binding?.layoutProductDeliveryPaymentDeliveryLinearlayout?.let { targetLayout ->
            DeliveryPaymentViewController(
                targetLayout,
                context,
                DeliveryPaymentDataWrapper(salePage)
            ).apply {
                shopPayShippingData?.shopPayTypeDisplaySettingDetailList?.let { shopPayList ->
                    addPayTypeViews(shopPayList)
                }
                shopPayShippingData?.shopShippingTypeDisplaySettingDetailList?.let { shippingList ->
                    addShippingViews(shippingList)
                }
            }
        }

        // Runs last on every path, success or fallback, so the spinner disappears only after views
        // are added.
        binding?.layoutProductDeliveryProgressbar?.visibility = View.GONE
    }

    private val inflater = LayoutInflater.from(context)

    /**
     * Nullable so onDetachedFromWindow can release it.
     */
    private var binding: ProductDeliverypaymentDialogBinding? =
        ProductDeliverypaymentDialogBinding.inflate(inflater, this, true)

    private var dismissListener: OnDismissListener? = null
    private val job = Job()
    /**
     * cancelChildren on detach stops the launched fetches but leaves this Job active, so a later
     * attach can launch again on the same scope.
     */
    private val scope = CoroutineScope(job + Dispatchers.Main)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scope.launch {
            try {
                val apiData = WebApiClient.getShopPayShippingTypeDisplaySettingList(
                    NyConfigV2.getShopId(), NyConfigV2.getAppVersion()
                )

                // Only API0001 counts as success; the elvis fires only when takeIf yields null, so
                // a success with null data still renders, just with no views added.
                ReturnCodeType.from(apiData.returnCode).takeIf { type ->
                    type == ReturnCodeType.API0001
                }?.let {
                    render(salePage, apiData.data)
                } ?: run {
                    render(salePage, ShopPayShippingData(emptyList(), emptyList()))
                }

            } catch (throwable: Throwable) {
                // A cancellation from detach also lands here; by then binding is null, so the
                // render below touches no view.
                throwable.apply {
                    ApiErrorHandler.handleError(this)
                }
                render(salePage, ShopPayShippingData(emptyList(), emptyList()))
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cleared before cancelling, so any render still in flight finds no binding.
        binding = null
        job.cancelChildren()
    }

    /**
     * The listener is read when the close icon is tapped, so it can be set any time before then.
     */
    fun setOnDismissListener(listener: OnDismissListener) {
        dismissListener = listener
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
