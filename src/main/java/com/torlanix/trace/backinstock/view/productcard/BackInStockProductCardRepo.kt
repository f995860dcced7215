package com.torlanix.trace.backinstock.view.productcard

/** Reads the back-in-stock cards' extra lines from their data source. */
class BackInStockProductCardRepo(private val dataSource: BackInStockProductCardDataSource) {

    fun getExtraInfos(): Map<Int, BackInStockProductCardViewExtraInfo> = dataSource.extraInfos().toMap()
}
