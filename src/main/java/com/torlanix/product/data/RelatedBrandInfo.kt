package com.torlanix.product.data

/** A brand the sale page is tagged with (its tag key and name), shown as a brand tag that opens the brand's page. */
data class RelatedBrandInfo(
    val tagKey: String,
    val name: String,
)
