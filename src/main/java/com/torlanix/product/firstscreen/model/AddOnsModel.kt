package com.torlanix.product.firstscreen.model

import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.product.IProduct

/**
 * Holds add-on products for the first screen. totalCount is stored as given, so it may differ from
 * products.size.
 */
class AddOnsModel(
    hiddenCodeOrSalePageId: String,
    totalCount: Int,
    products: List<ProductCardEntity>
) : IProduct {
    /**
     * if hidden code is not null, hiddenCode will be the value, otherwise, will use salePageId as hiddenCode
     */
    val hiddenCode = hiddenCodeOrSalePageId
    val totalCount = totalCount
    val products = products
}
