package com.torlanix.productcard.data

/**
 * Data class representing the cover image of a product card.
 * This class encapsulates the properties related to the cover image,
 * including its position, text display options, and styling.
 *
 * @property covetTextPosition The position of the text relative to the image.
 * @property isWhiteBackground A boolean indicating if the text has a white background.
 * @property coverTextStyle The style of the cover text, defined by [CoverTextStyle].
 * @property coverNormalText The normal text displayed on the cover, can be null.
 * @property coverShortText The short text displayed on the cover, can be null.
 */
data class ProductCardImageCover(
    val covetTextPosition: ProductCardTextPosition,
    val isWhiteBackground: Boolean,
    val coverTextStyle: CoverTextStyle,
    val coverNormalText: String?,
    val coverShortText: String?,
)
