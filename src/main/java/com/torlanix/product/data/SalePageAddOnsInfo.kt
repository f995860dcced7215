package com.torlanix.product.data

/** The add-on products offered with a sale page, and how many there are in all. */
data class SalePageAddOnsInfo(
    val addOnsProducts: List<AddOnsProduct>,
    val totalCount: Int,
)
