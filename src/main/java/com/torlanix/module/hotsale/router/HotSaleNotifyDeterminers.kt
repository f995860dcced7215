/*
 * Lists the one notification determiner that HotSaleRouteAtlas adds.
 */
package com.torlanix.module.hotsale.router

import com.torlanix.nineyirouter.service.DestinationDeterminer

internal fun notifyDeterminers() = listOf<DestinationDeterminer<*>>(
    HotSaleNotifyDeterminer,
)
