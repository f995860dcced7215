package com.torlanix.productbrand.category.wrapper

/** The head of a brand page: the brand's id, the name shown, its banner picture and its logo (empty: none). */
data class BrandImageInfo(
    val brandId: String,
    val brandDisplayName: String,
    val imageUrl: String = "",
    val logoUrl: String = "",
)
