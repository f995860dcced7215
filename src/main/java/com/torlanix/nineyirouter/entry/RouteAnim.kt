package com.torlanix.nineyirouter.entry

import androidx.annotation.AnimRes

/**
 * A route entry with its own enter and exit animations.
 */
interface RouteAnim {
    @get:AnimRes
    val enterAnim: Int

    @get:AnimRes
    val exitAnim: Int
}
