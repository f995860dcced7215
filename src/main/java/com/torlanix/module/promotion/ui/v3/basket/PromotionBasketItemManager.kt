/*
 * Keeps one promotion's basket as a calculate request whose sale page list is the only state,
 * changed in place by every method. Lines are keyed by sale page id, SKU id and the set of related
 * SKU ids: adding merges into a line with that key, and quantity reads, increases and removals
 * look lines up the same way. Reads return lines newest first, bucketed by promotion tag, and
 * toJson serializes the request.
 */
package com.torlanix.module.promotion.ui.v3.basket

import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateRequest
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import java.math.BigDecimal

class PromotionBasketItemManager(
    promotionId: Int,
    shopId: Int
) {

    val request = PromotionEngineCalculateRequest(
        promotionCampaignId = promotionId,
        shopId = shopId,
        salePageList = mutableListOf()
    )

    fun addItem(
        salePageId: Long,
        skuId: Long,
        qty: Int,
        price: BigDecimal,
        imgUrl: String,
        skuProperty: String,
        title: String,
        maxQty: Int,
        tagId: String,
        pairsPoints: Int?,
        pairsPrice: BigDecimal?,
        pointsPayId: Int?,
        relatedItemGroupEntity: List<RelatedItemGroupEntity>?
    ) {
        val sameProd = request.salePageList.firstOrNull { page ->
            page.salePageId == salePageId &&
                page.saleProductSKUId == skuId &&
                isSameRelatedItems(page.relatedItemGroupEntity, relatedItemGroupEntity)
        }
        if (sameProd != null) {
            // Merging adds quantities, e.g. a line of 2 plus qty 3 becomes 5, and takes the newer
            // maxQty; price, title and tags from the first add stay as they were.
            sameProd.qty += qty
            sameProd.maxQty = maxQty
        } else {
            // An empty tagId stores null tags, which getReversedSalePages later turns into a list
            // holding one empty string.
            request.salePageList.add(
                PromotionEngineCalculateSalePage(
                    price = price,
                    qty = qty,
                    salePageId = salePageId,
                    saleProductSKUId = skuId,
                    salePageImageUrl = imgUrl,
                    skuDisplayTitle = skuProperty,
                    saleProductTitle = title,
                    maxQty = maxQty,
                    salePagePromotionTags = if (tagId == "") null else listOf(tagId),
                    pairsPoints = pairsPoints,
                    pairsPrice = pairsPrice,
                    pairsId = pointsPayId,
                    relatedItemGroupEntity = relatedItemGroupEntity
                )
            )
        }
    }

    fun clear() {
        request.salePageList.clear()
    }

    /**
     * Each page goes under the first group in groupList whose tagId is among its tags, else under
     * the key ""; e.g. tags [A, B] with groups [B, A] land under B. Order within a bucket stays
     * newest first.
     */
    fun groupByTag(groupList: List<PromotionEngineGroup>): Map<String, List<PromotionEngineCalculateSalePage>> {
        return getReversedSalePages().groupBy { salePage ->
            groupList.find { group ->
                salePage.salePagePromotionTags?.any { it == group.tagId } == true
            }?.tagId ?: ""
        }
    }

    // Pages without tags get a single empty tag, newest page first
    fun getReversedSalePages(): List<PromotionEngineCalculateSalePage> {
        return request.salePageList.map {
            // Writes the default back into the stored page, so it stays there and is part of later
            // toJson output.
            it.salePagePromotionTags = it.salePagePromotionTags ?: listOf("")
            it
        }.reversed()
    }

    val salePageIds: Set<Long>
        get() = request.salePageList.mapTo(HashSet<Long>()) { it.salePageId }

    fun getQty(salePageId: Long, skuId: Long, relatedItemGroupEntity: List<RelatedItemGroupEntity>?): Int {
        return request.salePageList.firstOrNull { page ->
            page.salePageId == salePageId &&
                page.saleProductSKUId == skuId &&
                isSameRelatedItems(page.relatedItemGroupEntity, relatedItemGroupEntity)
        }?.qty ?: 0
    }

    /**
     * Adds qty to the matching line without any bound; a negative qty lowers it, and nothing
     * happens when no line matches.
     */
    fun increaseQty(salePageId: Long, skuId: Long, relatedItemGroupEntity: List<RelatedItemGroupEntity>?, qty: Int) {
        request.salePageList.firstOrNull { page ->
            page.salePageId == salePageId &&
                page.saleProductSKUId == skuId &&
                isSameRelatedItems(page.relatedItemGroupEntity, relatedItemGroupEntity)
        }?.apply {
            this.qty += qty
        }
    }

    // Related item groups match when they hold the same set of related SKU ids
    fun isSameRelatedItems(
        first: List<RelatedItemGroupEntity>?,
        second: List<RelatedItemGroupEntity>?
    ): Boolean {
        // Null and empty lists count as equal, so an item without related groups matches a line
        // without them.
        if (first.isNullOrEmpty() && second.isNullOrEmpty()) {
            return true
        }
        val ids = first?.flatMap { it.relatedItems ?: emptyList() }?.mapNotNull { it.saleProductSKUId }?.sorted()
        val secondIds = second?.flatMap { it.relatedItems ?: emptyList() }?.mapNotNull { it.saleProductSKUId }?.sorted()
        // Compares distinct SKU ids only, so [3, 5] and [5, 3, 3] match; when exactly one side is
        // null the comparison is null against a set and fails.
        return ids?.toSet() == secondIds?.toSet()
    }

    fun removeItem(
        salePageId: Long,
        skuId: Long,
        relatedItemGroupEntity: List<RelatedItemGroupEntity>?
    ) {
        // Removes every line with the key, not only the first.
        request.salePageList.removeAll { page ->
            isSameSalePage(salePageId, skuId, relatedItemGroupEntity, page)
        }
    }

    private fun isSameSalePage(
        salePageId: Long,
        skuId: Long,
        relatedItemGroupEntity: List<RelatedItemGroupEntity>?,
        page: PromotionEngineCalculateSalePage
    ) = page.salePageId == salePageId &&
        page.saleProductSKUId == skuId &&
        isSameRelatedItems(page.relatedItemGroupEntity, relatedItemGroupEntity)

    fun toJson(): String {
        return TorlaNixWSConfig.gson.toJson(request)
    }
}
