package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data

/**
 * A gift of a step: a sale page without SKUs to choose ([Gift]), or one whose SKUs are chosen
 * ([Product]); each knows its step's tag, its sale page, its picture's cover and whether and how
 * many are chosen.
 */
sealed class PromotionGift {
    abstract val promotionTag: String
    abstract val salePageId: Int
    abstract val salePageTitle: String
    abstract val salePageImageUrl: String
    abstract val imageCover: ImageCover
    abstract val isSelected: Boolean
    abstract val selectedQty: Int

    data class Gift(
        override val promotionTag: String,
        override val salePageId: Int,
        val salePageSkuId: Long,
        override val salePageTitle: String,
        override val salePageImageUrl: String,
        override val imageCover: ImageCover,
        /** the stock less what the other promotions' choices hold */
        val remainingQty: Int,
        override val selectedQty: Int,
        override val isSelected: Boolean,
        /** at most how many may be chosen now */
        val availableQty: Int = 0,
    ) : PromotionGift()

    data class Product(
        override val promotionTag: String,
        override val salePageId: Int,
        override val salePageTitle: String,
        override val salePageImageUrl: String,
        override val imageCover: ImageCover,
        val skus: List<GiftSku>,
        override val isSelected: Boolean,
    ) : PromotionGift() {
        override val selectedQty: Int
            get() = skus.sumOf { it.selectedQty }
    }
}

/** A chosen SKU of a [PromotionGift.Product]. */
data class GiftSku(
    val skuId: Long,
    val skuTitle: String,
    val skuImageUrl: String,
    val stockQty: Int,
    val selectedQty: Int,
    val availableQty: Int,
)

/** The cover over a gift's picture: shown (with its text) when the gift is sold out, which disables it. */
data class ImageCover(
    val isShowSoldOut: Boolean,
    val soldOutText: String,
) {
    val isDisabled: Boolean
        get() = isShowSoldOut
}
