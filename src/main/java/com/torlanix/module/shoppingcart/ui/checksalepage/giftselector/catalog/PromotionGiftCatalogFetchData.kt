/*
 * Loads the gift list for the checkout gift selector through the view model's repo and pairs each
 * promotion step with the first matching gift rule. It turns each step into a GiftPromotionStep
 * whose gifts list sold-out pages last. The result goes to promotionInfo, and isLoading is cleared
 * whatever happens. The useCollectionId flag picks one key for the request, the rule lookup and
 * the tag stored on steps and gifts: either the collection id or the promotion tag.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.catalog

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.GiftPromotionInfo
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.GiftPromotionStep
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.ImageCover
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.PromotionGift
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.SoldOutStatus
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.moveSoldOutToEnd
import java.math.BigDecimal

internal suspend fun PromotionGiftCatalogViewModel.fetchGiftData(showError: Boolean, useCollectionId: Boolean) {
    try {
        // A null data field yields an empty step list, so promotionInfo is still set.
        repo.getGiftList(useCollectionId).data
            ?.map { step ->
                val rule = repo.giftRules.firstOrNull { rule ->
                    if (useCollectionId) {
                        rule.collectionId == step.collectionId
                    } else {
                        rule.promotionTag == step.promotionTag
                    }
                }
                // A missing reach price or piece count is passed to formatReachText as zero.
                GiftPromotionStep(
                    promotionTag = (if (useCollectionId) step.collectionId else step.promotionTag).orEmpty(),
                    promotionText = repo.formatReachText(step.reachPrice ?: BigDecimal.ZERO, step.reachPiece ?: 0),
                    canSelectedQty = rule?.qty ?: 0,
                    conditionSelectedGifts = step.salePageList?.moveSoldOutToEnd()?.map {
                        // Only the first SKU and the first image of each sale page are read.
                        // Missing ids become 0, and a missing title or image URL becomes an empty
                        // string.
                        PromotionGift.Gift(
                            promotionTag = (if (useCollectionId) step.collectionId else step.promotionTag).orEmpty(),
                            salePageId = it.id ?: 0,
                            salePageSkuId = it.skuPropertySetList?.getOrNull(0)?.skuId ?: 0,
                            salePageTitle = it.title.orEmpty(),
                            salePageImageUrl = it.imageList?.getOrNull(0)?.url.orEmpty(),
                            imageCover = ImageCover(it.isShowSoldOut, repo.getCoverText()),
                            Int.MAX_VALUE,
                            0,
                            false,
                        )
                    }.orEmpty(),
                    false,
                    SoldOutStatus.NoSoldOut,
                )
            }.orEmpty().run {
                promotionInfo.value = GiftPromotionInfo(this, Int.MAX_VALUE, 0, repo.getPromotionTitle(), true)
            }
    } catch (exception: Throwable) {
        // With showError false, the failure is dropped and promotionInfo keeps its earlier value.
        if (showError) {
            ApiErrorHandler.handleError(exception)
        }
    } finally {
        // isLoading ends false on both success and failure.
        isLoading.value = false
    }
}
