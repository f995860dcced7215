package com.torlanix.productcard

import com.torlanix.productcard.data.ProductCardSalePageInfo

/** Receives a tap on a product card, with the card's sale page info and its position in the list. */
fun interface OnSalePageListItemClickListener {
    fun onItemClick(info: ProductCardSalePageInfo, position: Int)
}
