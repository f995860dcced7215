/*
 * Supplies the promotion gift catalog from one promotion detail: its gift rules, its type, and the
 * call that fetches the gift list. The type decides which id list goes to the shop. The
 * reach-price-with-free-gift type sends collection ids, any other type sends promotion tags, and
 * the unused list is sent as null. The text helpers build tab titles, the sold-out cover and the
 * title from the same context and detail.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.catalog

import android.content.Context
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailGiftRule
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.shoppingcart.giftpromotion.GiftPromotionGiftListResponse
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.giftpromotion.GiftPromotionTextGenerator
import com.torlanix.retrofit.unwrapBody
import java.math.BigDecimal

/**
 * The gift catalog's data: a promotion's gift steps (its gift rules) and their gifts from the shop
 * (GetGiftPromotionGiftCatalog). A reach-price promotion's steps are its gift collections, the
 * others' its promotion tags (as the promotion detail's gift rows name them).
 */
class PromotionGiftCatalogRepo(private val context: Context, private val detail: PromotionEngineDetailData) {

    /**
     * Resolved once, when the repo is built.
     */
    private val promotionType = PromotionEngineTypeEnum.from(detail.promotionEngineType)

    /**
     * Null rules become an empty list, so both id lists sent are then empty.
     */
    val giftRules: List<PromotionEngineDetailGiftRule> = detail.giftRules.orEmpty()

    val useCollectionId: Boolean
        get() = promotionType == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift

    /**
     * The caller passes the flag, which may differ from the property. With two rules and true,
     * this sends two collection ids in rule order and null tags. A null id becomes an empty
     * string, so each list has one entry per rule.
     */
    suspend fun getGiftList(useCollectionId: Boolean): GiftPromotionGiftListResponse =
        WebApiClient.getGiftPromotionGiftCatalog2(
            shopId = NyConfigV2.getShopId(),
            promotionEngineId = detail.promotionId,
            promotionTagList = if (useCollectionId) null else giftRules.map { it.promotionTag.orEmpty() },
            collectionIdList = if (useCollectionId) giftRules.map { it.collectionId.orEmpty() } else null,
        ).unwrapBody()

    /**
     * The tab title depends on the promotion type plus the step's reach price and piece count.
     */
    fun formatReachText(reachPrice: BigDecimal, reachPiece: Int): String =
        GiftPromotionTextGenerator(context).tabTitle(promotionType, reachPrice, reachPiece)

    fun getCoverText(): String = context.getString(R.string.shopping_cart_promotion_gift_selector_sold_out)

    fun getPromotionTitle(): String = detail.name.orEmpty()
}
