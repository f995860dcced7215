package com.torlanix.base.modulecontract

import com.torlanix.nineyirouter.CustomRouteAtlas

/**
 * A feature module that brings its own routes and determiners to the app's router.
 */
interface RouteAtlasProvider {
    fun getRouteAtlas(): CustomRouteAtlas
}
