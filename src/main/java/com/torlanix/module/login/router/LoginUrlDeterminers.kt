/*
 * Lists the module's URL determiners: third-party auth URLs, general login URLs, then login URLs
 * with rt.
 */
package com.torlanix.module.login.router

import com.torlanix.nineyirouter.service.DestinationDeterminer

object LoginUrlDeterminers {
    val urlDeterminers: List<DestinationDeterminer<*>> = listOf(
        ThirdPartyAuthUrlDeterminer,
        LoginUrlDeterminer,
        LoginRtDeterminer,
    )
}
