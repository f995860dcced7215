package com.torlanix.data.model.salepage

/** How many of one SKU can be bought at once (SellingQty) and how many are in stock (StockQty), as the web API names them. */
data class SellingQty(
    val SaleProductSKUId: Long,
    val SellingQty: Int,
    val StockQty: Int,
)
