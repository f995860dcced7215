/*
 * Backs product cards by looking up a cached ProductCardEntity for an integer key from the data
 * source and enriching it over the network through the REST client (WebApiClient) and the GraphQL
 * client. Most lookups start by resolving the key with getProductEntity and return an empty or
 * null result when the key has no entity. Cart and favorite actions call the server first, then
 * update the shared favorite and cart helpers and send analytics events. Shop id, the points-pay
 * flag and the sale page query option are read from config once, when the repo is built. Hidden
 * sale pages are requested by their sale page code rather than their numeric id.
 */
package com.torlanix.productcard.repo

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.helper.FavoriteHelper
import com.torlanix.base.helper.ShoppingCartCountHelper
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartV2RefreshStatus
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.bffmodel.shopcategory.SalePage
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.graphql.api.Android_getSalePageListByIdQuery
import com.torlanix.graphql.api.Android_salePageListingAdditionalInfoQuery
import com.torlanix.graphql.api.type.SalePageSourceType
import com.torlanix.module.base.R
import com.torlanix.product.RestrictedProduct
import com.torlanix.product.data.SalePageListingAdditionalInfo
import com.torlanix.productcard.data.ProductCardSalePageInfo
import com.torlanix.productcard.data.ProductCardViewInfoParser
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiClient
import com.torlanix.ui.AddShoppingCartMode

/**
 * The context is used for string resources, favorites and analytics. The data source holds, per
 * key, the card entity, cart mode and analytics category, plus shared property names and display
 * settings.
 */
class ProductCardRepo(
    val context: Context,
    private val dataSource: ProductCardDataSource
) {
    val isRestrictedProductOn: Boolean
        get() {
            // A LiveData that has not yet received a value yields null, which is treated as off.
            val value = RestrictedProduct.adultStateLiveData.value
            return value ?: false
        }
    /**
     * Shared by the add and remove favorite flows; isFavorite builds its own helper instead.
     */
    private val favoriteHelper: FavoriteHelper = FavoriteHelper(context)

    /**
     * These message getters resolve the string resource on every read rather than caching it.
     */
    val favoriteAddSuccessMessage: String
        get() = context.getString(com.torlanix.R.string.toast_favorite_add_success)

    val favoriteCancelMessage: String
        get() = context.getString(com.torlanix.R.string.toast_favorite_cancel)

    val dataErrorMessage: String
        get() = context.getString(com.torlanix.R.string.data_error)

    val addCartSuccessMessage: String
        get() = context.getString(com.torlanix.R.string.add_cart_success)

    val soldOutLabel: String
        get() = context.getString(com.torlanix.R.string.btn_label_soldout)

    val salePageNotAvailableMessage: String
        get() = context.getString(com.torlanix.R.string.salepage_not_available)

    val salePageNotStartMessage: String
        get() = context.getString(com.torlanix.R.string.salepage_not_start)

    val shareToBuyDialogTitle: String
        get() = context.getString(com.torlanix.R.string.share_to_buy_dialog_title)

    val propertyNames: List<String>
        get() = dataSource.getPropertyNames()

    /**
     * Captured once at construction, so config changes made later are not seen by an existing
     * repo.
     */
    private val shopId: Int = NyConfigV2.getShopId()
    private val pointsPayEnabled: Boolean = NyConfigV2.isPointsPayEnabled()
    private val sourceId = NyConfigV2.getSalePageQueryOption()
    /**
     * Returns the singleton on each access.
     */
    @VisibleForTesting
    val analyticsManager: AnalyticsManager
        get() = AnalyticsManager.getInstance()

    /**
     * Adds one unit of the given SKU. A null body gives Failed with an empty message, return code
     * API5101 gives Success, and any other code gives Failed with the server message, or an empty
     * one if that is missing.
     */
    suspend fun addToCart(salePageId: Int, skuId: Int): AddToCartResult {
        // Set before the request, so the cart is flagged for refresh whether or not the add
        // succeeds.
        ShoppingCartV2RefreshStatus.setNeedRefresh(true)

        val contextPropertySetId = NyConfigV2.getAddToCartSource()
        val response = NyShoppingCartApiClient.addToShoppingCartCoroutine(
            shopId,
            salePageId.toLong(),
            skuId.toLong(),
            1,
            "",
            0,
            true,
            contextPropertySetId,
        )

        return when (val returnCode = response.body()) {
            null -> AddToCartResult.Failed("")
            else -> when (returnCode.returnCode) {
                "API5101" -> AddToCartResult.Success
                else -> AddToCartResult.Failed(returnCode.message ?: "")
            }
        }
    }

    /**
     * Sends a product event, a wishlist event, an add-to-cart event and a category event for one
     * unit at the wrapper's price.
     */
    fun trackAddShoppingCart(key: Int, salePage: SalePageWrapper) {
        val manager = analyticsManager
        manager.logProductEvent(salePage.price.toDouble(), salePage.salePageId, salePage.title, 1)
        // Indexing the first entry requires the wrapper to carry at least one SKU property set; an
        // empty list throws.
        val skuPropertySet = salePage.skuPropertySetList[0]
        // The same generated id is passed to both the wishlist and add-to-cart events.
        val fbId = AnalyticsManager.createFbUUID()
        manager.trackFbAddToWishlist(
            context,
            salePage.price.toDouble(),
            salePage.shopCategoryId,
            salePage.salePageId,
            salePage.title,
            1,
            fbId,
        )
        manager.trackAddToCart(
            1L,
            salePage.salePageId.toString(),
            salePage.title,
            salePage.price.toDouble(),
            skuPropertySet.SaleProductSKUId.toString(),
            "",
            dataSource.getAddShoppingCartMode(key).skuAction.getAddToCartTypeForFA(context),
            salePage.shopCategoryText,
            if (salePage.mainImageList.isNotEmpty()) {
                // The first main image is reported, or an empty string when there is none.
                salePage.mainImageList[0].PicUrl
            } else {
                ""
            },
            salePage.shopCategoryId.toString(),
            fbId,
        )
        manager.trackEvent(
            context.getString(R.string.ga_category_shoppingcart),
            context.getString(R.string.ga_addshoppingcart_nosku_action),
            context.getString(R.string.ga_addshoppingcart_label),
        )
    }

    /**
     * Returns without doing anything when the key has no entity. Local favorite state and
     * analytics are updated inside collect, so they run once for each emission of the request flow
     * and not at all if it emits nothing.
     */
    suspend fun addFavoriteProduct(key: Int) {
        val salePageId = getSalePageId(key) ?: return
        WebApiClient.getTraceSalePageInsertItem(
            salePageId.toString(),
            shopId.toString(),
        ).collect {
            favoriteHelper.addFavorite(salePageId)
            // The category event is sent only when the data source has a category for this key.
            dataSource.getGaCategory(key)?.let { gaBundle ->
                analyticsManager.trackEvent(
                    gaBundle,
                    context.getString(R.string.ga_data_action_favorite_add_trace),
                    salePageId.toString(),
                )
            }
            getProductEntity(key)?.let { product ->
                val fbId = AnalyticsManager.createFbUUID()
                analyticsManager.trackProductTrace(
                    context,
                    product.price.toDouble(),
                    salePageId,
                    product.title,
                    null,
                    fbId,
                )
                analyticsManager.trackAddToWishlist(
                    salePageId.toString(),
                    product.title,
                    product.price.toDouble(),
                    dataSource.getAddShoppingCartMode(key).skuAction.getAddToCartTypeForFA(context),
                    null,
                    if (product.multiplePicUrls.isEmpty()) {
                        // The single picture is used only when the multiple-picture list is empty;
                        // otherwise the first of the list wins.
                        product.singlePicUrl
                    } else {
                        product.multiplePicUrls[0]
                    },
                    fbId,
                )
            }
        }
    }

    fun isFavorite(key: Int): Boolean {
        // A key with no entity is checked as sale page id 0.
        return FavoriteHelper(context).isFavorite(getSalePageId(key) ?: 0)
    }

    fun isBackInStockAlertEnabled(wrapper: SalePageWrapper): Boolean {
        // Both conditions must hold. For example, a page whose sold-out action maps to
        // BACK_IN_STOCK_ALERT but has no SKU gives true only when points pay is enabled for the
        // shop.
        return SoldOutActionType.from(wrapper.soldOutActionType) ==
            SoldOutActionType.BACK_IN_STOCK_ALERT &&
            (wrapper.hasSKU() || pointsPayEnabled)
    }

    fun needsSkuSelection(wrapper: SalePageWrapper): Boolean {
        // When points pay is enabled for the shop, this returns true for every product.
        return wrapper.hasSKU() ||
            wrapper.isPointsPayProduct ||
            pointsPayEnabled
    }

    fun getAddShoppingCartMode(key: Int): AddShoppingCartMode {
        return dataSource.getAddShoppingCartMode(key)
    }

    fun clearShoppingCartCount() {
        ShoppingCartCountHelper.updateShoppingCartItemCount(null)
    }

    suspend fun removeFavoriteProduct(key: Int) {
        // Returns early for an unknown key.
        val salePageId = getSalePageId(key) ?: return
        val response = WebApiClient.deleteTraceItem(salePageId, shopId)
        // The local favorite is removed and events are sent only after a successful HTTP response;
        // on failure nothing changes.
        if (response.isSuccessful) {
            favoriteHelper.removeFavorite(salePageId)
            dataSource.getGaCategory(key)?.let { gaBundle ->
                analyticsManager.trackEvent(
                    gaBundle,
                    context.getString(R.string.ga_data_action_favorite_remove_trace),
                    salePageId.toString(),
                )
            }

            getProductEntity(key)?.let { product ->
                analyticsManager.trackRemoveFromWishlist(
                    salePageId.toString(),
                    product.title,
                    product.price.toDouble(),
                    null,
                    if (product.multiplePicUrls.isEmpty()) {
                        product.singlePicUrl
                    } else {
                        product.multiplePicUrls[0]
                    },
                )
            }
        }
    }

    /**
     * Central key lookup; getSkuIdOrNull and getSalePageId both yield null when it returns null.
     */
    fun getProductEntity(key: Int): ProductCardEntity? {
        return dataSource.getProductCardEntity(key)
    }

    fun getSkuIdOrNull(key: Int): Int? {
        return getProductEntity(key)?.skuId
    }

    fun getSalePageId(key: Int): Int? {
        return getProductEntity(key)?.salePageId
    }

    /**
     * Builds a map from each data source key to its parsed view info. Keys without an entity are
     * left out, and one parser is reused for all keys.
     */
    fun getProductCardInfoMap(): Map<Int, ProductCardSalePageInfo> {
        val parser = ProductCardViewInfoParser(context)

        return buildMap {
            dataSource.keys.forEach {
                val entity = dataSource.getProductCardEntity(it)
                if (entity != null) {
                    put(
                        it,
                        parser.parse(
                            entity,
                            dataSource.getPropertyNames(),
                            dataSource.getDisplaySetting(),
                            RestrictedProduct.adultStateLiveData.value ?: false,
                            TemplateSource.getTemplateFields(),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Makes two sequential requests: sale page info, then real-time data for the returned id.
     * SalePageWrapper.EMPTY is returned for an unknown key, a missing body or any return code
     * other than API0001.
     */
    suspend fun getProductInfo(key: Int): SalePageWrapper {
        val productEntity = getProductEntity(key) ?: return SalePageWrapper.EMPTY

        val salePageIdOrCode = when (productEntity.statusDef) {
            SalePageKindDef.Hidden -> productEntity.salePageCode
            else -> productEntity.salePageId.toString()
        }

        val response = WebApiClient.getSalePageV2Info2(
            shopId,
            salePageIdOrCode,
            sourceId,
            "AndroidApp",
        )

        val productInfo = response.body()?.let {
            if ("API0001" == it.returnCode) {
                // The id or code actually used for the request is recorded on the data before it
                // is wrapped.
                it.data.setHiddenCodeOrSalePageId(salePageIdOrCode)
                SalePageWrapper(it)
            } else {
                null
            }
        } ?: SalePageWrapper.EMPTY

        // Equality with EMPTY skips the real-time request when the first call gave nothing.
        if (productInfo == SalePageWrapper.EMPTY) {
            return productInfo
        } else {
            val salePageRealTimeDataResponse = WebApiClient.getSalePageRealTimeData2(
                productInfo.salePageId,
            )

            // A missing real-time body still returns the sale page info, paired with empty
            // real-time data.
            val realTimeData = salePageRealTimeDataResponse.body() ?: SalePageRealTimeData.EMPTY
            return SalePageWrapper(productInfo.salePageInfo, realTimeData)
        }
    }

    /**
     * Fetches one sale page by id through GraphQL, rebuilds the entity for the key and returns its
     * parsed view info. Returns null whenever the response has no first sale page.
     */
    suspend fun getProductInfoWithoutSalePageGroup(key: Int, salePageId: Int): ProductCardSalePageInfo? {
        val salePageResponse: ApolloResponse<Android_getSalePageListByIdQuery.Data>? =
            GraphQLApiClient.query(
                Android_getSalePageListByIdQuery(
                    shopId,
                    Optional.Present(listOf(salePageId)),
                    Optional.Present(false),
                ),
            )

        return if (salePageResponse?.errors.isNullOrEmpty() && salePageResponse?.data == null) {
            null
        } else {
            salePageResponse?.data?.salePageList?.firstOrNull()?.salePage?.let { salePage ->
                // The sale page group is carried over from the entity already stored for this key
                val entity = getProductEntity(key)
                val productCardEntity = ProductCardEntity.from(SalePage(salePage)).copy(
                    salePageGroup = entity?.salePageGroup,
                )

                // The refreshed entity replaces the cached one before parsing, so later lookups by
                // this key see the new data.
                dataSource.setProductCardEntity(key, productCardEntity)

                ProductCardViewInfoParser(
                    context,
                ).parse(
                    productCardEntity,
                    dataSource.getPropertyNames(),
                    dataSource.getDisplaySetting(),
                    isRestrictedProductOn,
                    TemplateSource.getTemplateFields(),
                ).copy(
                    salePageGroup = entity?.salePageGroup,
                )
            }
        }
    }

    suspend fun getProductAdditionalInfo(key: Int): SalePageListingAdditionalInfo {
        // An unknown key yields a default: false, an empty list and null, without any request.
        val productEntity = getProductEntity(key)
            ?: return SalePageListingAdditionalInfo(
                false,
                listOf(),
                null,
            )

        val salePageIdOrCode = when (productEntity.statusDef) {
            SalePageKindDef.Hidden -> productEntity.salePageCode
            else -> productEntity.salePageId.toString()
        }

        val salePageResponse = GraphQLApiClient.query(
            Android_salePageListingAdditionalInfoQuery(
                shopId,
                salePageIdOrCode,
                SalePageSourceType.AndroidApp,
            ),
        )

        // A null response passes null data to parse.
        return SalePageListingAdditionalInfo.parse(salePageResponse?.data)
    }

    /**
     * Returns the regular order settings only when the return code is API0001; any other code or a
     * missing body gives null.
     */
    suspend fun getRegularOrderInfo(key: Int): SalePageRegularOrder? {
        val salePageId = getSalePageId(key)

        val settingResponse = WebApiClient.getRegularSalePageSetting2(
            shopId,
            salePageId.toString(),
        )

        return when (settingResponse.body()?.returnCode == "API0001") {
            true -> settingResponse.body()?.data
            else -> null
        }
    }
}
