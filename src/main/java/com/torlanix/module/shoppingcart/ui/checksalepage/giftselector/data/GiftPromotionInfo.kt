package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data

/**
 * The gift selector's state (GiftSelectorViewModel): the promotion's steps, how many gifts it gives
 * in all ([totalRelatedPromotions]) and how many are chosen, its title, and whether any gift is in
 * stock.
 */
data class GiftPromotionInfo(
    val steps: List<GiftPromotionStep>,
    val totalRelatedPromotions: Int,
    val selectedQty: Int,
    val title: String,
    val hasGiftProduct: Boolean,
) {
    companion object {
        val empty = GiftPromotionInfo(emptyList(), 0, 0, "", false)
    }
}

/**
 * One step (a tab) of a gift promotion: its tag, its reach text, how many gifts it gives, its gifts,
 * whether one gift may be taken more than once, and how many of them are sold out.
 */
data class GiftPromotionStep(
    val promotionTag: String,
    val promotionText: String,
    val canSelectedQty: Int,
    val conditionSelectedGifts: List<PromotionGift>,
    val isRepeatable: Boolean,
    val soldOutStatus: SoldOutStatus,
) {
    /** the gifts chosen in this step */
    val selectedQty: Int
        get() = conditionSelectedGifts.filter { it.isSelected }.sumOf { it.selectedQty }
}

/** How many of a step's gifts are sold out. */
enum class SoldOutStatus { NoSoldOut, Partial, All }
