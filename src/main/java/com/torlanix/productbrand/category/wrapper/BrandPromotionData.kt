package com.torlanix.productbrand.category.wrapper

/** One ad banner of a brand page: its picture, the picture's alt text and the link a tap opens (none: not a link). */
data class BrandPromotionData(
    val imageUrl: String,
    val imageAltText: String?,
    val targetUrl: String?,
)
