package com.torlanix.router

import com.torlanix.nineyirouter.service.DestinationDeterminer

/**
 * The push-message determiners of the shop's own screens, collected by TorlaNixShoppingRouteAtlas.
 */
fun getNotifyDeterminers(): List<DestinationDeterminer<*>> = listOf(
    ProductPageNotifyDeterminer,
    SalePageListNotifyDeterminer,
    O2OLocationListNotifyDeterminer,
    MyTradesOrderNotifyDeterminer,
    MyTradesOrderDetailNotifyDeterminer,
    MyTradesOrderDetailV2NotifyDeterminer,
    MyEVoucherNotifyDeterminer,
    QuestionInsertNotifyDeterminer,
    RegularOrderNotifyDeterminer,
    RewardPointTabNotifyDeterminer,
)
