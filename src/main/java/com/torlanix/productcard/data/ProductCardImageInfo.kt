package com.torlanix.productcard.data

/**
 * The pictures a product card can show, first one first; whether they are hidden behind the
 * restricted-product cover, and the text cover (coming soon or sold out) drawn over them.
 */
data class ProductCardImageInfo(
    val imageList: List<ProductCardImage>,
    val shouldRestrictImage: Boolean = false,
    val cover: ProductCardImageCover? = null,
)

/**
 * One picture of a card: its url, the badges drawn over it (only the first picture carries the
 * product badge) and whether it is hidden behind the restricted-product cover.
 */
data class ProductCardImage(
    val imageUrl: String,
    val badgeImageUrls: List<String>,
    val shouldRestrictImage: Boolean,
)
