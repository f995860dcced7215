package com.torlanix.router

import com.torlanix.nineyirouter.service.DestinationDeterminer
import com.torlanix.web.nywebview.livebuy.LiveBuyUrlDeterminer

/**
 * The URL determiners of the shop's own screens, collected by TorlaNixShoppingRouteAtlas.
 */
object ShoppingUrlDeterminers {

    fun getUrlDeterminers(): List<DestinationDeterminer<*>> = listOf(
        ProductPageRefUrlDeterminer,
        SalePageListShopRefUrlDeterminer,
        O2OLocationListUrlDeterminer,
        O2OLocationListRefUrlDeterminer,
        QuestionRefDeterminer,
        MyNftUrlDeterminer,
        LiveBuyUrlDeterminer,
    )

    /**
     * The whole target must match, as the determiners' resolveRoute reads it.
     */
    fun matchesRegex(target: String, regex: Regex): Boolean = regex.matches(target)
}
