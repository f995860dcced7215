/*
 * Holds the module's notify destination determiners, which here is only LoginDeterminer.
 */
package com.torlanix.module.login.router

import com.torlanix.nineyirouter.service.DestinationDeterminer

object LoginNotifyDeterminers {
    val notifyDeterminers: List<DestinationDeterminer<*>> = listOf(
        LoginDeterminer,
    )
}
