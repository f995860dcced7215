package com.torlanix.productcard.view.component.image

import com.torlanix.productcard.data.ProductCardImageCoverTextLengthType
import com.torlanix.productcard.data.ProductCardImageInfo

/** What a card's image shows: its pictures and cover, and which cover text fits the cell. */
data class ProductCardImageViewData(
    val productCardImageInfo: ProductCardImageInfo,
    val textLengthType: ProductCardImageCoverTextLengthType = ProductCardImageCoverTextLengthType.Normal,
)
