/*
 * Gathers the data and actions behind choosing and buying a product SKU. Most properties read
 * straight through to the injected ProductSkuDataSource, while the suspend methods call remote
 * APIs and write their results back into it. loadSpecChartContent fills what skuSummary returns,
 * updateBackInStockList fills what skuNames returns, and updateSellingQty refreshes SKU
 * quantities, so those values only reflect a load once it has finished. Cart work goes through the
 * shopping cart API client, the cart module's manager and EventBus.
 */
package com.torlanix.product.sku.repo

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.torlanix.backinstockalert.dialog.BackInStockRepo
import com.torlanix.base.api.FtsApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.helper.ShoppingCartCountHelper
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartV2RefreshStatus
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.shoppingcart.InsertItemOption
import com.torlanix.event.BasketSkuEvent
import com.torlanix.event.ShoppingCartRefreshEvent
import com.torlanix.product.data.SpecChartData
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiClient

import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus

@StabilityInferred(parameters = 0)
class ProductSkuRepo(
    private val dataSource: ProductSkuDataSource,
) {
    companion object

    val addToCartAnalyticsInfo: AddToCartAnalyticsInfo
        get() = dataSource.analyticsInfo

    val skuConfirmBehavior: SkuConfirmBehavior
        get() = dataSource.confirmBehavior

    fun getContext(): Context = dataSource.context

    /**
     * Uses the quantity of the first basket item whose SKU id matches, or 1 if none does; for
     * example, a basket holding SKU 42 with qty 3 gives 3 for id 42 and 1 for id 7.
     */
    fun getPromotionQty(selectedSkuId: Long): Int {
        return dataSource
            .basketItemList
            .firstOrNull { it.saleProductSKUId == selectedSkuId }?.qty ?: 1
    }

    val isSkuEnabled: Boolean
        get() = dataSource.hasSku

    val regularOrderSetting: SkuRegularOrderSetting?
        get() = dataSource.regularOrderSetting

    val skuViewInfo: SkuViewInfo
        get() = dataSource.viewInfo

    val specChartData: SpecChartData?
        get() = dataSource.specChartData

    val skuSummary: String
        get() = dataSource.data

    val skuNames: List<String>
        get() = dataSource.memberCollectionIds

    val isLoggedIn: Boolean
        get() = LoginStatusHelper.isLoggedIn()

    /**
     * False both when there is no regular-order setting and when its provider is anything other
     * than GameBall.
     */
    val isRegularOrderGameBall: Boolean
        get() = dataSource.regularOrderSetting?.regularOrderProvider == RegularOrderProvider.GameBall

    val isSkuSoldOut: Boolean
        get() = dataSource.isPointsPayProduct

    val hasSkuPriceLabel: Boolean
        get() = dataSource.isNoStart

    suspend fun addItemToShoppingCart(
        qty: Int,
        selectedSku: SkuProperty,
        selectedPointsPayProperty: PointsPayProperty?,
        regularOption: InsertItemOption?,
    ): ReturnCode? {
        // Only a points-pay option with points sends its id and the points-pay type
        val (pointsPayIdFA, payType) = if ((selectedPointsPayProperty?.pairsPoints ?: 0) != 0) {
            // The !! holds because a null property yields 0 in the check above; a null property or
            // zero points sends id 0 with an empty pay type.
            selectedPointsPayProperty!!.pointsPayId to "PointsPay"
        } else {
            0 to ""
        }
        // The cart is flagged for refresh before the request is sent, so the flag is set even when
        // the add fails.
        ShoppingCartV2RefreshStatus.setNeedRefresh(true)
        // Returns the Retrofit response body, which is null for an unsuccessful HTTP response, so
        // callers must handle a null ReturnCode.
        return NyShoppingCartApiClient.addToShoppingCartCoroutine(
            NyConfigV2.getShopId(),
            dataSource.viewInfo.salePageId,
            selectedSku.skuId,
            qty,
            payType,
            pointsPayIdFA,
            true,
            NyConfigV2.getAddToCartSource(),
            regularOption,
        ).body()
    }

    /**
     * Does nothing unless the chart has both an id and a non-empty version.
     */
    suspend fun loadSpecChartContent(specChartData: SpecChartData) {
        if (specChartData.specChartId != null && !specChartData.specChartVersion.isNullOrEmpty()) {
            val content = FtsApiClient.getSpecChart(
                NyConfigV2.getShopId(),
                specChartData.specChartId!!,
                specChartData.specChartVersion,
            ).data.content
            // A missing content string is stored as empty, which is what skuSummary then returns.
            dataSource.updateData(content ?: "")
        }
    }

    /**
     * Null entries and entries without an id are dropped, and the remaining ids replace the data
     * source's member collection ids that skuNames exposes.
     */
    suspend fun updateBackInStockList() {
        BackInStockRepo()
            .getBackInStockSubscribedBySalePageId(dataSource.viewInfo.salePageId.toString())
            .mapNotNull { it?.id }
            .let { dataSource.updateMemberCollectionIds(it) }
    }

    /**
     * The product title comes from the data source's view info rather than from a parameter.
     */
    fun postBasketSkuEvent(
        salePageId: Long,
        skuId: Long,
        qty: Int,
        skuPropertyName: String,
        price: BigDecimal,
        pairsPoints: Int?,
        pairsPrice: BigDecimal?,
        pointsPayId: Int?,
    ) {
        EventBus.getDefault().post(
            BasketSkuEvent(
                salePageId,
                skuId,
                qty,
                skuPropertyName,
                price,
                dataSource.viewInfo.title,
                pairsPoints,
                pairsPrice,
                pointsPayId,
            ),
        )
    }

    suspend fun updateSellingQty() {
        // Asks for selling quantities for every SKU in the view's property set, passing each id as
        // an Int, and hands the result to the data source.
        dataSource.updateSkuQty(
            WebApiClient.getSellingQtyListNew(
                dataSource.viewInfo.skuPropertySetList.map { it.skuId.toInt() },
            ),
        )
    }

    /**
     * The cart manager's status is set before the event is posted, so listeners that react to the
     * event see the GetShoppingCart status.
     */
    fun refreshShoppingCart() {
        ModuleProvider.getInstance().getShoppingCartDataManager()
            .setRefreshStatus(IShoppingCartDataManager.ShoppingCartRefreshStatus.GetShoppingCart)
        EventBus.getDefault().post(ShoppingCartRefreshEvent())
    }

    /**
     * Fetches the item count for the configured shop through ShoppingCartCountHelper, which also
     * stores the updated count.
     */
    suspend fun getShoppingCartCount(): Int =
        ShoppingCartCountHelper.getAndUpdateShoppingCartItemCount(NyConfigV2.getShopId())
}
