/*
 * Lists the one layout template determiner that HotSaleRouteAtlas adds.
 */
package com.torlanix.module.hotsale.router

import com.torlanix.nineyirouter.service.DestinationDeterminer

internal fun layoutTemplateDeterminers() = listOf<DestinationDeterminer<*>>(
    HotSaleLayoutTemplateDeterminer,
)
