package com.torlanix.module.shoppingcart.ui.preview

/** One preview type of the cart (a ShoppingCartPreviewType's value) with the products it holds. */
data class ShoppingCartPreviewWrapper(
    val previewType: String,
    val previewHint: List<ProductDetail>,
)

/** A product of a preview type, by its picture. */
data class ProductDetail(val picUrl: String)
