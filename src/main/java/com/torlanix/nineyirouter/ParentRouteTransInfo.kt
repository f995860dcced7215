package com.torlanix.nineyirouter

import android.os.Bundle

/**
 * The parent route that hosts a fragment route, with the arguments handed to it.
 */
class ParentRouteTransInfo(
    val key: String,
    val bundle: Bundle = Bundle(),
) {
    override fun toString(): String = "ParentRouteTransInfo(key=$key, bundle=$bundle)"
}
