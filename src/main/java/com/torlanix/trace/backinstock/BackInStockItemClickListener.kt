package com.torlanix.trace.backinstock

/** The back-in-stock list's row actions: open the product, delete by button, delete by swipe. */
interface BackInStockItemClickListener {
    fun onProductClick(item: BackInStockInfo)
    fun onDeleteClick(item: BackInStockInfo)
    fun onItemDelete(item: BackInStockInfo)
}
