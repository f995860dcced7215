/*
 * Calls the shop's web, GraphQL and shopping-cart APIs for a product card and turns each reply
 * into a model or result type. The shop id is read from config once and sent with every request.
 * Product info takes two calls: the sale page info first, then that page's real-time data, joined
 * into one wrapper. Both cart changes mark the cart for refresh before they send the request.
 * Return code "API0001" means success for the web calls and "API5101" for the cart calls.
 */
package com.torlanix.category.productcardcomponent

import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.helper.ShoppingCartCountHelper
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartV2RefreshStatus
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.graphql.api.Android_salePageListingAdditionalInfoQuery
import com.torlanix.graphql.api.type.SalePageSourceType
import com.torlanix.membercollection.MemberCollectionRepo
import com.torlanix.product.RestrictedProduct
import com.torlanix.product.data.SalePageListingAdditionalInfo
import com.torlanix.productcard.repo.AddToCartResult
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiClient

class ProductCardComponentRepo {

    /**
     * Read once, when the repo is built; a later change to the config's shop id does not reach an
     * existing instance.
     */
    private val shopId: Int = NyConfigV2.getShopId()

    suspend fun getRegularOrderInfo(salePageId: String): SalePageRegularOrder? {
        val response = WebApiClient.getRegularSalePageSetting2(shopId, salePageId)
        // Any other return code, or a missing body, gives null.
        if (response.body()?.returnCode == "API0001") {
            return response.body()?.data
        }
        return null
    }

    // region SalePageV2Info
    suspend fun getProductInfo(salePageId: String): SalePageWrapper {
        val wrapper = getSalePageV2Info(shopId, salePageId)

        // Real-time data is fetched only when the info lookup worked; if that second call has no
        // body, SalePageRealTimeData.EMPTY is used and the info is still returned.
        if (wrapper != SalePageWrapper.EMPTY) {
            // Uses the salePageId from the info response, not the id the caller passed in.
            val responseData = WebApiClient.getSalePageRealTimeData2(wrapper.salePageId)?.body()
                ?: SalePageRealTimeData.EMPTY

            return SalePageWrapper(wrapper.salePageInfo, responseData)
        }

        return wrapper
    }

    private suspend fun getSalePageV2Info(shopId: Int, salePageId: String): SalePageWrapper {
        val isKeepHomeParams = NyConfigV2.getSalePageQueryOption()
        val response = WebApiClient.getSalePageV2Info2(shopId, salePageId, isKeepHomeParams, "AndroidApp")

        return response?.body()?.let { bean ->
            bean.data.hiddenCodeOrSalePageId = salePageId
            if ("API0001" == bean.returnCode) {
                SalePageWrapper(bean)
            } else {
                SalePageWrapper.EMPTY
            }
        }
            ?: SalePageWrapper.EMPTY
    }

    // endregion

    suspend fun getProductAdditionalInfo(realSalePageId: String): SalePageListingAdditionalInfo {
        val response = GraphQLApiClient.query(
            Android_salePageListingAdditionalInfoQuery(
                shopId,
                realSalePageId,
                SalePageSourceType.AndroidApp,
            )
        )
        return SalePageListingAdditionalInfo.parse(response?.data)
    }

    suspend fun addToCart(salePageId: Int, skuId: Int): AddToCartResult {
        // Set before the request, so it stays set even when the add fails.
        ShoppingCartV2RefreshStatus.setNeedRefresh(true)
        // Each call adds a quantity of 1.
        val response = NyShoppingCartApiClient.addToShoppingCartCoroutine(
            shopId,
            salePageId.toLong(),
            skuId.toLong(),
            1,
            "",
            0,
            true,
            NyConfigV2.getAddToCartSource()
        )

        return response.body()?.let {
            if ("API5101" == it.returnCode) {
                AddToCartResult.Success
            } else {
                AddToCartResult.Failed(it.message ?: "")
            }
        }
            ?: AddToCartResult.Failed("")
    }

    suspend fun modifyCartItemQty(salePageId: Int, skuId: Int, qty: Int): ModifyCartResult {
        ShoppingCartV2RefreshStatus.setNeedRefresh(true)
        val response = NyShoppingCartApiClient.modifyShoppingCartItemQty(
            shopId, salePageId.toLong(), skuId.toLong(), qty
        )

        return when (response.body()?.returnCode) {
            "API5101" -> ModifyCartResult.Success
            "API5110" -> {
                // The Warning fields come from the response's cart item, each 0 if missing; a body
                // with no shoppingCartItem gives Warning(0, 0, message).
                val salePageId = response.body()?.data?.shoppingCartItem?.salePageId ?: 0
                val qty = response.body()?.data?.shoppingCartItem?.qty ?: 0
                val message = response.body()?.message ?: ""
                ModifyCartResult.Warning(
                    salePageId,
                    qty,
                    message
                )
            }
            else -> ModifyCartResult.Failed(response.body()?.message ?: "")
        }
    }

    suspend fun getMemberCollectionIds(): List<String> {
        return MemberCollectionRepo().fetchMemberCollectionIds()
    }

    fun isRestrictedProduct(): Boolean {
        // A LiveData with no value yet counts as not restricted.
        return RestrictedProduct.adultStateLiveData.value ?: false
    }

    fun clearCartCount() {
        // Passes null, not 0, as the new count.
        ShoppingCartCountHelper.updateShoppingCartItemCount(null)
    }
}
