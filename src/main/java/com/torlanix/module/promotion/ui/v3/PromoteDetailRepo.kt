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
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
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
import com.torlanix.retrofit.unwrapBody
import com.torlanix.ui.addshoppingcart.SalePagePromotionInfoRepo
import kotlinx.coroutines.flow.Flow

class PromoteDetailRepo {

    suspend fun getSalePagePromotionInfo(salePageId: String): SalePageListingAdditionalInfo? {
        return SalePagePromotionInfoRepo().fetchAdditionalInfo(NyConfigV2.getChannelId(), salePageId)
    }

    suspend fun getBundleSellingQty(requestBody: BundleSellingQtyRequest): BundleSellingQtyResponse? {
        return FtsApiClient.getSalePageBundleSellingQty(NyConfigV2.getChannelId(), requestBody)
    }

    suspend fun getMemberCollectionIds(): List<String>? {
        return MemberCollectionRepo().fetchMemberCollectionIds()
    }

    suspend fun getPromotionSalePageList(
        promotionId: Int,
        categoryId: Int,
        startIndex: Int,
        maxCount: Int,
        tagIds: String?,
        collectionId: String? = null,
        nextResultToken: String? = null,
    ): PromotionEngineSalePageList? {
        return WebApiClient.getPromotionEngineSalePageList(
            channelId = NyConfigV2.getChannelId(),
            promotionId = promotionId,
            categoryId = categoryId,
            startIndex = startIndex,
            maxCount = maxCount,
            tagIds = tagIds,
            collectionId = collectionId,
            nextResultToken = nextResultToken,
        )
    }

    suspend fun getSalePageListByGroups(
        promotionId: Int,
        categoryId: Int,
        startIndex: Int,
        maxCount: Int,
        salePageGroups: List<PromotionEngineGroup>,
        useCollectionAPI: Boolean,
        nextResultToken: String?,
    ): HashMap<String, PromotionEngineSalePageList?> {
        val salePageListByFilterId: HashMap<String, PromotionEngineSalePageList?> = hashMapOf()
        // Groups are fetched one after another, each suspending until its call returns; a group
        // whose tagId repeats overwrites the earlier entry in the map.
        salePageGroups.forEach { group ->
            val filterId = group.tagId

            when {
                // With the collection API the tagId is sent as collectionId and the paging token
                // is passed on; the tag branch sends it as tagIds and leaves nextResultToken null.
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
                        // A null response is still stored, so every group key is present even when
                        // its list is null.
                        salePageListByFilterId[filterId] = it
                    }
                }

                else -> {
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

    suspend fun getPromotionEngineDetail(promotionId: Int): PromotionEngineDetail? =
        with(WebApiClient) {
            // The user-scope check must finish first because its memberCardId feeds the detail
            // request.
            val response =
                this.getPromotionEngineIsMatchedUserScopes(channelId = NyConfigV2.getChannelId(), promotionId = promotionId)

            // Only a return code of "API0001" uses the returned member card id; any other code, or
            // missing data, sends 0L to the detail call.
            val memberCardId =
                if (response.returnCode == "API0001") {
                    response.data?.memberCardId ?: 0L
                } else 0L

            this.getPromotionEngineDetail(
                channelId = NyConfigV2.getChannelId(),
                promotionId = promotionId,
                shopId = NyConfigV2.getShopId(),
                clientRole = "AndroidApp",
                memberCardId = memberCardId,
            )
        }

    suspend fun getSellingQtyList(skuIdList: List<Int>): ArrayList<SellingQty>? {
        return WebApiClient.getSellingQtyList(skuIdList)
    }

    suspend fun getMatchedCartSalePageList(promoteId: Int): PromotionEngineMatchedCartSalePageListReturnCode {
        return WebApiClient.getPromotionEngineMatchedCartSalePageList(
            channelId = NyConfigV2.getChannelId(),
            promotionId = promoteId,
            clientRole = "AndroidApp",
        )
    }

    suspend fun getSalePageV2Info(wrapper: PromotionSalePageWrapper): SalePageWrapper? {

        suspend fun getSalePageInfo(): SalePageV2Info {
            val response = WebApiClient.getSalePageV2Info(
                channelId = NyConfigV2.getChannelId(),
                salePageId = wrapper.salePage.salePageId.toString(),
                shopId = NyConfigV2.getShopId(),
                clientRole = "AndroidApp",
            ).unwrapBody()
            // The page id is written into the returned data so it carries the id that was
            // requested.
            response.data.hiddenCodeOrSalePageId = wrapper.salePage.salePageId.toString()
            return response
        }

        suspend fun getSalePageRealTimeInfo(salePageId: Int) =
            WebApiClient.getSalePageRealTimeData(salePageId = salePageId).body()

        return SalePageWrapper(getSalePageInfo()).let {
            when (it) {

                // An EMPTY wrapper is returned as is, skipping the real-time request; otherwise a
                // null real-time body becomes SalePageRealTimeData.EMPTY.
                SalePageWrapper.EMPTY -> it

                else -> SalePageWrapper(
                    it.salePageInfo,
                    getSalePageRealTimeInfo(it.salePageId)
                        ?: SalePageRealTimeData.EMPTY
                )
            }
        }
    }

    fun observeSalePageRealTimeData(salePageId: Long): Flow<String> =
        WebApiClient.getSalePageRealTimeDataFlow(
            salePageId = salePageId.toString(),
            channelId = NyConfigV2.getChannelId().toString(),
        )

    /**
     * A null restrictedAge value counts as not restricted.
     */
    fun isRestrictAge() = RestrictedProduct.restrictedAge.value ?: false

    fun hasShownTabHint(promotionEngineType: PromotionEngineTypeEnum?): Boolean {
        // Free-gift reach-price promotions keep their own flag, so that hint is tracked apart from
        // every other type; this mapping must match markTabHintShown.
        val key = when (promotionEngineType) {
            PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> "com.torlanix.promotion.reachprice.freegift.tabhint.haveshown"
            else -> "com.torlanix.promotion.tabhint.haveshown"
        }
        // Reads false before init, so the hint will show again until init has run.
        return sharedPreferences?.getBoolean(key, false) ?: false
    }

    fun isProductCardConfigEnabled() = productCardConfig?.isEnabled() ?: false

    /**
     * Treated as supported when localeConfig is null, that is before init.
     */
    fun isLocaleSupported() = localeConfig?.let { LocaleUtils.isDefaultCurrency(it) } ?: true

    fun getGiftItems(
        rules: List<PromotionEngineDetailGiftRule>?,
        promotionType: PromotionEngineTypeEnum?,
    ) = context?.let {
        PromotionDetailGiftItem.from(
            context = it,
            gifts = rules,
            promotionType = promotionType,
        )
    } ?: emptyList()

    /**
     * Notice this is an unsafe init method that
     * the caller should be aware of that repository won't work if you didn't call [init] first.
     */
    private var context: Context? = null
    private var sharedPreferences: SharedPreferences? = null
    private var promotionDialogPrefs: PromotionDialogPrefs? = null
    private var localeConfig: LocaleConfig? = null
    private var productCardConfig: ProductCardConfig? = null

    /**
     * Must run before the preference, locale, product-card and gift methods; until then they fall
     * back to their defaults.
     */
    fun init(context: Context) {
        this.context = context
        // One preferences file holds both tab-hint flags.
        sharedPreferences = context.getSharedPreferences(
            "com.torlanix.promotion.tabhint",
            Context.MODE_PRIVATE
        )
        promotionDialogPrefs = PromotionDialogPrefs(context)
        localeConfig = LocaleConfig(context)
        productCardConfig = ProductCardConfig(context)
    }

    @SuppressLint("ApplySharedPref")
    fun markTabHintShown(promotionEngineType: PromotionEngineTypeEnum) {
        val key = when (promotionEngineType) {
            PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> "com.torlanix.promotion.reachprice.freegift.tabhint.haveshown"
            else -> "com.torlanix.promotion.tabhint.haveshown"
        }
        // commit writes synchronously, so the flag is on disk when this returns; does nothing
        // before init.
        sharedPreferences?.edit()?.putBoolean(key, true)?.commit()
    }

    fun addRecentPromotionId(promotionId: Int) {
        // Before init, promotionDialogPrefs is null, so this builds a one-item list and then drops
        // it on the null-safe assignment.
        val newList =
            promotionDialogPrefs?.checkedDialogPromotionIdList2?.toMutableList() ?: mutableListOf()
        // Keeps the list to 30 entries, oldest first: at 30 the head is dropped before appending,
        // so the 31st id evicts the first one added.
        if (newList.size >= 30) {
            newList.removeAt(0)
        }
        newList.add(promotionId)
        // Reads from checkedDialogPromotionIdList2 but writes checkedDialogPromotionIdList; the
        // property names are used here as they stand.
        promotionDialogPrefs?.checkedDialogPromotionIdList = newList
    }

    fun isNewPromotion(promotionId: Int) =
        !(promotionDialogPrefs?.checkedDialogPromotionIdList2.orEmpty().contains(promotionId))
}
