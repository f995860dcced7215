package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.product.sku.repo.SkuConfirmBehavior
import kotlinx.coroutines.launch

/**
 * A product row's add-to-cart button: a tap loads the sale page [setSalePageId] and opens its SKU
 * sheet in the button's [AddShoppingCartMode] (its texts and action), where the SKU and quantity
 * are chosen and added. The listener hears the sale page's answer.
 */
class AddShoppingCartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {

    fun interface OnAddShoppingCart {
        fun onAddShoppingCart(returnCode: ReturnCode)

        /** Heard when a tap starts loading the sale page. */
        fun onAddStarted() {}

        /** Heard when the sale page can't be loaded. */
        fun onAddFailed() {}
    }

    private var mode: AddShoppingCartMode = AddShoppingCartModeDefault()
    private var salePageId = 0
    private var listener: OnAddShoppingCart? = null

    init {
        setOnClickListener { openSku() }
    }

    fun setMode(mode: AddShoppingCartMode) {
        this.mode = mode
        text = mode.getConfirmText(context)
    }

    fun setSalePageId(salePageId: Int) {
        this.salePageId = salePageId
    }

    fun setonAddShoppingCartListener(listener: OnAddShoppingCart?) {
        this.listener = listener
    }

    private fun openSku() {
        val activity = context as? FragmentActivity ?: return
        listener?.onAddStarted()
        activity.lifecycleScope.launch {
            try {
                val answer = WebApiClient.getSalePageV2Info2(
                    NyConfigV2.getShopId(), salePageId.toString(), NyConfigV2.getSalePageQueryOption(), "AndroidApp",
                ).body() ?: return@launch
                listener?.onAddShoppingCart(ReturnCode(answer.returnCode, answer.message, null, null))
                if (answer.returnCode != "API0001") return@launch
                val realTime = WebApiClient.getSalePageRealTimeData2(salePageId).body()
                val salePage = SalePageWrapper(answer, realTime ?: SalePageRealTimeData.EMPTY)
                ProductSKUDialogFragment.newInstance(
                    salePage, null, mode, SkuConfirmBehavior.AddToCart, null, null, emptyList(),
                ).show(activity.supportFragmentManager, "SkuFragment")
            } catch (throwable: Throwable) {
                ApiErrorHandler.handleError(throwable)
                listener?.onAddFailed()
            }
        }
    }
}
