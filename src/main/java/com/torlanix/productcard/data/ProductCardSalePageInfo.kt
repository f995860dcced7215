/*
 * Holds the data a product card renders for one sale page, with nullable slots for the group,
 * promotion price, ordered fields and final display price. The companion's empty() supplies a
 * placeholder with id 0, a blank name, no images and every nullable slot null.
 */
package com.torlanix.productcard.data

import com.torlanix.data.model.promotionprice.DiscountPrice
import com.torlanix.data.model.salepagegroup.SalePageGroup

/**
 * orderedFields is null when OrderedProductCardFields.from receives an empty template list.
 */
data class ProductCardSalePageInfo(
    val salePageId: Int,
    val name: String,
    val priceInfo: ProductCardPriceInfo,
    val image: ProductCardImageInfo,
    val favoriteButtonStatus: FavoriteButtonStatus,
    val isRestricted: Boolean,
    val salePageGroup: SalePageGroup?,
    val promotionPriceInfo: ProductCardPromotionPriceInfo?,
    val orderedFields: OrderedProductCardFields?,
    val finalDisplayPricePair: DiscountPrice? = null,
) {
    companion object {
        fun empty(): ProductCardSalePageInfo {
            // finalDisplayPricePair keeps its null default, and priceInfo uses the PriceFirst
            // layout and Normal style with empty text and no tag.
            return ProductCardSalePageInfo(
                salePageId = 0,
                name = "",
                priceInfo = ProductCardPriceInfo(
                    priceInfo = "",
                    priceInfoTag = null,
                    productCardLayout = PriceLayout.PriceFirst,
                    priceStyle = PriceStyle.Normal
                ),
                image = ProductCardImageInfo(
                    imageList = listOf()
                ),
                favoriteButtonStatus = FavoriteButtonStatus(
                    isSelected = false
                ),
                isRestricted = false,
                salePageGroup = null,
                promotionPriceInfo = null,
                orderedFields = null,
            )
        }
    }
}
