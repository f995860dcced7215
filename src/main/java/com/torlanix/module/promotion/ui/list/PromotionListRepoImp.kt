/*
 * Loads a shop's promotion discount list from the web API, either as one page or as all pages
 * merged into a single result. fetchPromotionDiscount drives PagingFetcher, which calls
 * fetchPromotionDiscountPage with each page's offset and limit. The lambda records the total on
 * success, or the error code and message on failure. The gathered items are then wrapped with the
 * code, message and count it recorded. The shop id and query option are read once, when the
 * repository is built.
 */
package com.torlanix.module.promotion.ui.list

import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.modulecontract.promotion.PromotionListRepo
import com.torlanix.base.utils.PagingFetcher
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.discount.PromotionDiscountData
import com.torlanix.data.model.promotion.discount.PromotionDiscountItem
import com.torlanix.data.model.promotion.discount.SourcePage

class PromotionListRepoImp : PromotionListRepo {
    private val config = NyConfigV2
    private val shopId = config.getShopId()
    /**
     * Read only at construction, so this instance does not see config changes made after that.
     */
    private val supportVersion = config.getPromotionQueryOption()

    override suspend fun fetchPromotionDiscount(
        orderBy: String?,
        typeDef: String?,
        source: String?,
        crmShopMemberCardId: Int?,
        sourcePage: SourcePage
    ): PromotionDiscount {
        // Starts as success, so a run where every page succeeds reports API0001 with an empty
        // message.
        var returnCode = ReturnCodeType.API0001
        var message = ""
        var totalCount = 0
        // Loads every page; the first failing page stops paging and its return code and message are kept.
        val result = PagingFetcher(100).fetchAll<PromotionDiscountItem> { pagingInfo ->
            val discount = fetchPromotionDiscountPage(
                orderBy = orderBy,
                startIndex = pagingInfo.currentOffset,
                maxCount = pagingInfo.limit,
                typeDef = typeDef,
                source = source,
                crmShopMemberCardId = crmShopMemberCardId,
                sourcePage = sourcePage
            )
            val returnCodeType = ReturnCodeType.from(discount.returnCode)
            when {
                returnCodeType != ReturnCodeType.API0001 -> {
                    returnCode = returnCodeType
                    message = discount.message ?: ""
                    pagingInfo.invalidateTotal()
                }

                else -> {
                    // Each successful page overwrites both totals, so the most recent page's count
                    // wins.
                    pagingInfo.totalCount = discount.data.promotionCount
                    totalCount = discount.data.promotionCount
                }
            }
            // The page's items go back to the fetcher even when its return code is an error.
            discount.data.promotionList
        }

        // totalCount stays 0 when no page succeeded, and returnCode.name turns the enum back into
        // its code string.
        return PromotionDiscount(
            returnCode.name,
            message,
            PromotionDiscountData(
                totalCount,
                result
            )
        )
    }

    suspend fun fetchPromotionDiscountPage(
        orderBy: String?,
        startIndex: Int,
        maxCount: Int,
        typeDef: String?,
        source: String?,
        crmShopMemberCardId: Int?,
        sourcePage: SourcePage
    ): PromotionDiscount {
        // Sends the stored shopId and supportVersion ahead of the caller's filters, while
        // startIndex and maxCount pick one page.
        return WebApiClient.getShopPromotionDiscountList(
            shopId,
            supportVersion,
            orderBy,
            startIndex,
            maxCount,
            typeDef,
            source,
            crmShopMemberCardId,
            sourcePage
        )
    }

    companion object {
        private val PAGE_SIZE = NyConfigV2.pageSize
    }
}
