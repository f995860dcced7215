package com.torlanix.data.bffmodel.shopcategory

/** How a category's product cards are drawn: the favourite and cart buttons, and the image's ratio ("1:1"). */
data class ProductCardAttribute(
    val isFavButtonVisible: Boolean,
    val isShoppingCartButtonVisible: Boolean,
    val imgRatio: String,
)
