package com.torlanix.productcard.data

/** The pictures a product card can show, first one first. */
data class ProductCardImageInfo(
    val imageList: List<ProductCardImage>,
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
