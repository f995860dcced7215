package com.torlanix.productbrand.list.data

/** One brand of the shop's brand list: its tag key (the brand id of its sale-page list), name and logo. */
data class BrandDisplayData(
    val id: String,
    val name: String,
    val imageUrl: String,
)
