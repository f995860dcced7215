/*
 * Packs url, title and isEmbedded into LegacyDcWebArgs and builds the route; when omitted, title
 * is null and isEmbedded is false rather than null.
 */
@file:JvmName("LegacyDcWebEntryUtils")

package com.torlanix.base.router.args

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildLegacyDcWebRoute

/**
 * Create Legacy DC Web entry route meta
 */
@JvmOverloads
fun NyRouteDestinations.createLegacyDcWebEntry(
    url: String,
    title: String? = null,
    isEmbedded: Boolean? = false,
): RouteMeta {
    val args = LegacyDcWebArgs(url, title, isEmbedded)
    return buildLegacyDcWebRoute(args)
}
