package com.torlanix.productcard.data

/**
 * How the grid cards of a list are drawn (from the list's product card attributes): whether the
 * favourite and add-to-cart buttons are hidden, the cell width factor of the image and which cover
 * text the image shows.
 */
data class ProductCardGridViewOption(
    val isFavoriteIconHidden: Boolean = false,
    val isShoppingCartButtonHidden: Boolean = false,
    val cellWidthScaleFactor: Double = 1.0,
    val imageCoverTextLengthType: ProductCardImageCoverTextLengthType = ProductCardImageCoverTextLengthType.Normal,
) {
    companion object {
        /** Both buttons shown, full width, normal cover text. */
        @JvmStatic
        val default = ProductCardGridViewOption()
    }
}
