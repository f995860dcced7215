package com.torlanix.base.router

import android.app.Application
import com.torlanix.base.router.external.ExternalBrowserUrlDeterminer
import com.torlanix.base.router.external.PhoneCallUrlDeterminer
import com.torlanix.base.router.external.ThirdPartyUrlDeterminer
import com.torlanix.module.base.R
import com.torlanix.nineyirouter.CustomRouteAtlas
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.service.DestinationDeterminer

/**
 * Starts the app's router: NyRouter reads its own routes, then the base routes (R.xml.routing_base and
 * the determiners that hand URLs to other apps) and each given atlas add their XML routes, their
 * code-registered routes and their determiners.
 */
class RouterInitializer {
    fun initialize(application: Application, routeAtlases: Set<CustomRouteAtlas>) {
        NyRouter.init(application, emptyList(), linkedSetOf<CustomRouteAtlas>(BaseRouteAtlas()) + routeAtlases)
    }

    /**
     * The routes of the base module.
     */
    private class BaseRouteAtlas : CustomRouteAtlas() {
        override fun routeXmlResource(): Int = R.xml.routing_base

        override fun destinationDeterminers(): List<DestinationDeterminer<*>> = listOf(
            PhoneCallUrlDeterminer(),
            ThirdPartyUrlDeterminer(),
            ExternalBrowserUrlDeterminer(),
        )
    }
}
