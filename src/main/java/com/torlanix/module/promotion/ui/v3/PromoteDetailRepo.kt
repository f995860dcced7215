/*
 * Gathers what the promotion detail screen needs: the promotion's detail, pages of its sale pages
 * per tab, the cart lines it matches, selling quantities, sale page info, and a few local flags
 * and configs. Most suspend methods read the shop id from NyConfigV2 and hand off to WebApiClient
 * or another repository, adding "AndroidApp" as the source where the call takes one. The
 * preferences and configs live in private fields that stay null until init runs, and before that
 * the methods reading them fall back to false, true or an empty list. Extension properties at the
 * end derive the engine type, reward type and tab groups from a PromotionEngineDetailData, and
 * groups relies on engineType's fallback.
 */
package com.torlanix.module.promotion.ui.v3

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.torlanix.base.api.FtsApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.utils.locale.LocaleUtils
import com.torlanix.data.model.promotion.salepagebundle.BundleSellingQtyRequest
import com.torlanix.data.model.promotion.salepagebundle.BundleSellingQtyResponse
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartV2RefreshStatus
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateRequest
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import com.torlanix.module.promotion.ui.v2.PromotionTargetType
import com.torlanix.module.promotion.ui.v3.data.PromotionRewardType
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailGiftRule
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineMatchedCartSalePageListReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SellingQty
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.membercollection.MemberCollectionRepo
import com.torlanix.module.promotion.ui.v3.data.PromotionDialogPrefs
import com.torlanix.module.promotion.ui.v3.detail.PromotionDetailGiftItem
import com.torlanix.module.promotion.ui.v3.salepagelist.wrapper.PromotionSalePageWrapper
import com.torlanix.product.RestrictedProduct
import com.torlanix.product.data.SalePageListingAdditionalInfo
import com.torlanix.productcard.repo.ProductCardConfig
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiClient
import com.torlanix.retrofit.unwrapBody
import com.torlanix.ui.addshoppingcart.SalePagePromotionInfoRepo
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Takes no constructor arguments; its only state is the private fields that init fills.
 */
class PromoteDetailRepo {

    /**
     * Builds a new SalePagePromotionInfoRepo on every call and asks it for this sale page's
     * listing info in the current shop.
     */
    suspend fun getSalePagePromotionInfo(salePageId: String): SalePageListingAdditionalInfo? {
        return SalePagePromotionInfoRepo().fetchAdditionalInfo(NyConfigV2.getShopId(), salePageId)
    }

    /**
     * Sends the request body unchanged, with the current shop id, to the bundle selling-quantity
     * endpoint.
     */
    suspend fun getBundleSellingQty(requestBody: BundleSellingQtyRequest): BundleSellingQtyResponse {
        return FtsApiClient.getSalePageBundleSellingQty(NyConfigV2.getShopId(), requestBody)
    }

    /**
     * Builds a new MemberCollectionRepo on every call.
     */
    suspend fun getMemberCollectionIds(): List<String>? {
        return MemberCollectionRepo().fetchMemberCollectionIds()
    }

    /**
     * Fetches one page of the promotion's sale pages for the current shop; collectionId and
     * nextResultToken default to null so tag-based callers can leave them out.
     */
    suspend fun getPromotionSalePageList(
        promotionId: Int,
        categoryId: Int,
        startIndex: Int,
        maxCount: Int,
        tagIds: String?,
        collectionId: String? = null,
        nextResultToken: String? = null,
    ): PromotionEngineSalePageList {
        return WebApiClient.getPromotionEngineSalePageList(
            shopId = NyConfigV2.getShopId(),
            promotionId = promotionId,
            categoryId = categoryId,
            startIndex = startIndex,
            maxCount = maxCount,
            tagIds = tagIds,
            collectionId = collectionId,
            nextResultToken = nextResultToken,
        )
    }

    /**
     * Fetches one page per group, one request after another, keyed by each group's tagId; an empty
     * group list gives an empty map, and an exception from any request ends the call with no map
     * returned.
     */
    suspend fun getSalePageListByGroups(
        promotionId: Int,
        categoryId: Int,
        startIndex: Int,
        maxCount: Int,
        salePageGroups: List<PromotionEngineGroup>,
        useCollectionAPI: Boolean,
        nextResultToken: String?,
    ): HashMap<String, PromotionEngineSalePageList> {
        val salePageListByFilterId: HashMap<String, PromotionEngineSalePageList> = hashMapOf()
        salePageGroups.forEach { group ->
            val filterId = group.tagId

            when {
                // On the collection path the group's tagId goes in as collectionId and the paging
                // token is passed on.
                useCollectionAPI -> {
                    getPromotionSalePageList(
                        promotionId,
                        categoryId,
                        startIndex,
                        maxCount,
                        tagIds = null,
                        collectionId = filterId,
                        nextResultToken = nextResultToken,
                    ).let {
                        // Groups sharing a tagId write to the same key, so only the last fetched
                        // list is kept.
                        salePageListByFilterId[filterId] = it
                    }
                }

                else -> {
                    // On the tag path nextResultToken is not passed, so the call gets its null
                    // default and these lists page by startIndex alone.
                    getPromotionSalePageList(
                        promotionId,
                        categoryId,
                        startIndex,
                        maxCount,
                        tagIds = filterId,
                        collectionId = null,
                    ).let {
                        salePageListByFilterId[filterId] = it
                    }
                }
            }
        }

        return salePageListByFilterId
    }

    /** One page of a tab's sale pages: by its collection with the paging token, else by its tag. */
    suspend fun getSalePageListByGroup(
        promotionId: Int,
        categoryId: Int,
        startIndex: Int,
        maxCount: Int,
        tagId: String,
        useCollectionAPI: Boolean,
        nextResultToken: String?,
    ): PromotionEngineSalePageList =
        if (useCollectionAPI) {
            getPromotionSalePageList(promotionId, categoryId, startIndex, maxCount, tagIds = null, collectionId = tagId, nextResultToken = nextResultToken)
        } else {
            getPromotionSalePageList(promotionId, categoryId, startIndex, maxCount, tagIds = tagId)
        }

    /** One page of a tab's sale pages in the chosen category. */
    suspend fun getSalePageListByCategory(
        promotionId: Int,
        categoryId: Int,
        startIndex: Int,
        maxCount: Int,
        tagId: String,
        useCollectionAPI: Boolean,
        nextResultToken: String?,
    ): PromotionEngineSalePageList =
        getSalePageListByGroup(promotionId, categoryId, startIndex, maxCount, tagId, useCollectionAPI, nextResultToken)

    /** The promotion as its page shows it; a promotion the server doesn't give fails with its message. */
    suspend fun getPromotionPromoteDetailData(promotionId: Int): PromotionEngineDetailData {
        // Goes through getPromotionEngineDetail, so the user-scope check runs first.
        val detail = getPromotionEngineDetail(promotionId)
        // Throws IllegalStateException when the data is null; if the whole detail is null the
        // message is empty.
        return checkNotNull(detail?.data) { detail?.message.orEmpty() }
    }

    /** The cart's lines that the promotion takes in, as its basket. */
    suspend fun getShoppingCartSalePageList(promotionId: Int): PromotionEngineCalculateRequest =
        PromotionEngineCalculateRequest(
            promotionCampaignId = promotionId,
            shopId = NyConfigV2.getShopId(),
            salePageList = getMatchedCartSalePageList(promotionId).data.orEmpty().toMutableList(),
        )

    /** How many of a SKU can be bought now (the most the basket takes of it). */
    suspend fun getShoppingCartSalePageMixItem(skuId: Long): SellingQty? =
        getSellingQtyList(listOf(skuId.toInt())).firstOrNull()

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun addToFavorites(salePageId: Long, skuId: Long) {
        // Only the first value the returned Flow emits is awaited, then collection stops; ids go
        // out as strings.
        WebApiClient.getTraceSalePageInsertItem(salePageId.toString(), NyConfigV2.getShopId().toString()).first()
    }

    /**
     * The cart refresh flag is set before the request, so it stays set even if the request throws.
     * Only the first related item group's itemGroup is sent; a null or empty list sends null.
     */
    suspend fun removeFromCartSalePage(salePageId: Long, skuId: Long, relatedItemGroupEntity: List<RelatedItemGroupEntity>?) {
        ShoppingCartV2RefreshStatus.setNeedRefresh(true)
        WebApiClient.getShoppingCartRemoveItem(
            NyConfigV2.getShopId(),
            salePageId,
            skuId,
            0,
            "",
            0,
            relatedItemGroupEntity?.firstOrNull()?.itemGroup,
        )
    }

    /** Sets how many of a cart line the cart holds. */
    suspend fun modifyCartQty(salePageId: Long, skuId: Long, qty: Int) {
        // Flags the cart for refresh before the quantity change, as removeFromCartSalePage does.
        ShoppingCartV2RefreshStatus.setNeedRefresh(true)
        NyShoppingCartApiClient.modifyShoppingCartItemQty(NyConfigV2.getShopId(), salePageId, skuId, qty)
    }

    /** The promotion engine's calculation of a basket (its PromotionEngineCalculateRequest as JSON). */
    suspend fun calculateBasket(basketJson: String): PromotionEngineCalculateReturnCode =
        WebApiClient.getPromotionEngineBasketListAfterCalculate(basketJson, "AndroidApp")

    /**
     * Inside with, this is WebApiClient, so the call at the end reaches the client's
     * getPromotionEngineDetail and not this repository's method of the same name.
     */
    suspend fun getPromotionEngineDetail(promotionId: Int): PromotionEngineDetail? =
        with(WebApiClient) {
            val response =
                this.isMatchedUserScopes(shopId = NyConfigV2.getShopId(), promotionId = promotionId)

            // The member card id is used only when the scope check returns "API0001"; any other
            // code, or a null data or memberCardId, sends 0L.
            val memberCardId =
                if (response.returnCode == "API0001") {
                    response.data?.memberCardId ?: 0L
                } else 0L

            this.getPromotionEngineDetail(
                shopId = NyConfigV2.getShopId(),
                promotionId = promotionId,
                appVer = NyConfigV2.getAppVersion(),
                source = "AndroidApp",
                crmShopMemberCardId = memberCardId,
            )
        }

    /**
     * Passes the id list through unchanged.
     */
    suspend fun getSellingQtyList(skuIdList: List<Int>): ArrayList<SellingQty> {
        return WebApiClient.getSellingQtyListNew(skuIdList)
    }

    /**
     * Asks for the cart lines the promotion matches in the current shop.
     */
    suspend fun getMatchedCartSalePageList(promoteId: Int): PromotionEngineMatchedCartSalePageListReturnCode {
        return WebApiClient.getMatchedCartSalePageList(
            shopId = NyConfigV2.getShopId(),
            promoteId = promoteId,
            source = "AndroidApp",
        )
    }

    /**
     * Loads the sale page's V2 info first, then its real-time data, and puts both in one
     * SalePageWrapper.
     */
    suspend fun getSalePageV2Info(wrapper: PromotionSalePageWrapper): SalePageWrapper? {

        // unwrapBody gives the response body.
        suspend fun getSalePageInfo(): SalePageV2Info {
            val response = WebApiClient.getSalePageV2Info2(
                shopId = NyConfigV2.getShopId(),
                salePageId = wrapper.salePage.salePageId.toString(),
                supportVersion = NyConfigV2.getSalePageExtraParam(),
                source = "AndroidApp",
            ).unwrapBody()
            // Writes the wrapper's sale page id into hiddenCodeOrSalePageId so later readers of
            // this info see that id.
            response.data.hiddenCodeOrSalePageId = wrapper.salePage.salePageId.toString()
            return response
        }

        // body() can be null, which the caller below replaces with SalePageRealTimeData.EMPTY.
        suspend fun getSalePageRealTimeInfo(salePageId: Int) =
            WebApiClient.getSalePageRealTimeData2(productId = salePageId).body()

        return SalePageWrapper(getSalePageInfo()).let {
            when (it) {

                // A wrapper equal to EMPTY is returned as it is, and no real-time request is made
                // for it.
                SalePageWrapper.EMPTY -> it

                else -> SalePageWrapper(
                    it.salePageInfo,
                    getSalePageRealTimeInfo(it.salePageId)
                        ?: SalePageRealTimeData.EMPTY
                )
            }
        }
    }

    /**
     * Ids go to the client as strings; the Flow's values are strings as the client returns them.
     */
    fun observeSalePageRealTimeData(salePageId: Long): Flow<String> =
        WebApiClient.getSalePageRealTimeDataFlow(
            salePageId = salePageId.toString(),
            shopId = NyConfigV2.getShopId().toString(),
        )

    /**
     * A null LiveData value counts as not age-restricted.
     */
    fun isRestrictAge() = RestrictedProduct.adultStateLiveData.value ?: false

    /**
     * Before init there are no preferences, so this returns false and the hint counts as never
     * shown.
     */
    fun hasShownTabHint(promotionEngineType: PromotionEngineTypeEnum?): Boolean {
        // The keys must stay the same as in markTabHintShown; a null type uses the general key.
        val key = when (promotionEngineType) {
            PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> "com.torlanix.promotion.reachprice.freegift.tabhint.haveshown"
            else -> "com.torlanix.promotion.tabhint.haveshown"
        }
        return sharedPreferences?.getBoolean(key, false) ?: false
    }

    /**
     * False before init.
     */
    fun isProductCardConfigEnabled() = productCardConfig?.isEnabled() ?: false

    /**
     * Before init, with no locale config, this returns true.
     */
    fun isLocaleSupported() = localeConfig?.let { with(LocaleUtils) { it.isDefaultCurrency() } } ?: true

    /**
     * Before init there is no context, so this returns an empty list.
     */
    fun getGiftItems(
        rules: List<PromotionEngineDetailGiftRule>?,
        promotionType: PromotionEngineTypeEnum?,
    ) = context?.let {
        PromotionDetailGiftItem.from(
            context = it,
            giftRules = rules,
            promotionType = promotionType,
        )
    } ?: emptyList()

    /**
     * Notice this is an unsafe init method that
     * the caller should be aware of that repository won't work if you didn't call [init] first.
     */
    private var context: Context? = null
    /**
     * Holds the tab-hint flags; set only by init.
     */
    private var sharedPreferences: SharedPreferences? = null
    /**
     * Holds the list of promotion ids whose dialog was checked; set only by init.
     */
    private var promotionDialogPrefs: PromotionDialogPrefs? = null
    private var localeConfig: LocaleConfig? = null
    private var productCardConfig: ProductCardConfig? = null

    /**
     * Must run before the preference and config methods do anything; a second call replaces every
     * field with objects built from the new context.
     */
    fun init(context: Context) {
        this.context = context
        sharedPreferences = context.getSharedPreferences(
            "com.torlanix.promotion.tabhint",
            Context.MODE_PRIVATE
        )
        promotionDialogPrefs = PromotionDialogPrefs(context)
        localeConfig = LocaleConfig(context)
        productCardConfig = ProductCardConfig(context)
    }

    /**
     * The lint warning is suppressed because commit is used on purpose.
     */
    @SuppressLint("ApplySharedPref")
    fun markTabHintShown(promotionEngineType: PromotionEngineTypeEnum) {
        val key = when (promotionEngineType) {
            PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> "com.torlanix.promotion.reachprice.freegift.tabhint.haveshown"
            else -> "com.torlanix.promotion.tabhint.haveshown"
        }
        // commit writes to disk on the calling thread before returning; before init nothing is
        // written.
        sharedPreferences?.edit()?.putBoolean(key, true)?.commit()
    }

    /**
     * Keeps a rolling list of recent ids, oldest first, with no duplicate check, so the same id
     * can appear more than once.
     */
    fun addRecentPromotionId(promotionId: Int) {
        val newList =
            promotionDialogPrefs?.checkedDialogPromotionIdList?.toMutableList() ?: mutableListOf()
        // Only one entry is dropped per call: a list of 30 drops its oldest and ends at 30 again,
        // and a longer list stays that long.
        if (newList.size >= 30) {
            newList.removeAt(0)
        }
        newList.add(promotionId)
        // Before init the prefs object is null, so the new list is discarded.
        promotionDialogPrefs?.checkedDialogPromotionIdList = newList
    }

    /**
     * True before init, since the list reads as empty.
     */
    fun isNewPromotion(promotionId: Int) =
        !(promotionDialogPrefs?.checkedDialogPromotionIdList.orEmpty().contains(promotionId))
}

/** The promotion's engine type; one the app doesn't know counts as a group discount. */
val PromotionEngineDetailData.engineType: PromotionEngineTypeEnum
    get() = PromotionEngineTypeEnum.from(promotionEngineType) ?: PromotionEngineTypeEnum.DiscountReachGroupsPiece

/** A promotion-engine promotion targets its sale pages. */
val PromotionEngineDetailData.targetType: PromotionTargetType
    get() = PromotionTargetType.PromotionSalePage

/**
 * Null when PromotionRewardType does not map the raw engine type.
 */
val PromotionEngineDetailData.promotionRewardType: PromotionRewardType?
    get() = PromotionRewardType.fromPromotionEngineType(promotionEngineType)

/**
 * The page's tabs: the promotion's groups when a group discount has more than one; for a free gift
 * reached by price, its must-buy collection (when it has one) and then all products; else one tab of
 * all products.
 */
val PromotionEngineDetailData.groups: List<PromotionEngineGroup>
    get() = when {
        // Because engineType falls back to DiscountReachGroupsPiece, an unknown type with more
        // than one group also gets the server's groups; a group discount with one group or none
        // gets the single default tab.
        groupList.orEmpty().size > 1 && engineType == PromotionEngineTypeEnum.DiscountReachGroupsPiece -> groupList.orEmpty()
        // The must-buy tab is made from mustCollectionId only when that id is non-null and
        // non-empty, and the all-products tab is built with empty strings.
        engineType == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift ->
            listOfNotNull(mustCollectionId?.takeIf { it.isNotEmpty() }?.let { PromotionEngineGroup(it, "", "") }) + PromotionEngineGroup("", "", "")
        else -> listOf(PromotionEngineGroup("", "defaultGroup", ""))
    }
