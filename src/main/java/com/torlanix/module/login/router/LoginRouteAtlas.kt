/*
 * Registers the login module's routes with the router: definitions come from an XML resource, and
 * determiners from the URL and notify lists.
 */
package com.torlanix.module.login.router

import com.torlanix.module.login.R
import com.torlanix.nineyirouter.CustomRouteAtlas
import com.torlanix.nineyirouter.service.DestinationDeterminer

class LoginRouteAtlas : CustomRouteAtlas() {

    override fun routeXmlResource(): Int = R.xml.routing_login

    /**
     * URL determiners are added before notify ones, so they come first in the returned list.
     */
    override fun destinationDeterminers(): List<DestinationDeterminer<*>> = buildList {
        addAll(LoginUrlDeterminers.urlDeterminers)
        addAll(LoginNotifyDeterminers.notifyDeterminers)
    }
}
