package com.torlanix.router

import com.torlanix.nineyirouter.service.DestinationDeterminer

/**
 * The CMS layout-target determiners of the shop's own screens, collected by TorlaNixShoppingRouteAtlas.
 */
fun getLayoutTemplateDeterminers(): List<DestinationDeterminer<*>> = listOf(
    ProductPageLayoutDeterminer,
    O2OLocationListShopLayoutTemplateDeterminer,
    SalePageListShopLayoutTemplateDeterminer,
    SalePageListMallLayoutTemplateDeterminer,
)
