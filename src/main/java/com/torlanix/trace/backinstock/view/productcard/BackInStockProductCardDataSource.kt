package com.torlanix.trace.backinstock.view.productcard

import com.torlanix.productcard.repo.DefaultProductCardDataSource

/**
 * The back-in-stock list's cards: the product card entities (the default data source) and each
 * card's extra lines (SKU name, subscription time, whether it can be added to the cart), both
 * keyed by SKU id (sale page id when there is no SKU).
 */
class BackInStockProductCardDataSource {
    private val defaultDataSource = DefaultProductCardDataSource()
    private val extraInfos = mutableMapOf<Int, BackInStockProductCardViewExtraInfo>()

    fun defaultDataSource(): DefaultProductCardDataSource = defaultDataSource

    fun extraInfos(): MutableMap<Int, BackInStockProductCardViewExtraInfo> = extraInfos
}
