package com.torlanix.base.router

import com.torlanix.base.modulecontract.navigator.INavigator
import com.torlanix.nineyirouter.NyRouterEngine

/**
 * The navigator of the registered route that a link resolves to through the router's URL
 * determiners, or null when none claims it (NyNaviInfoClassifier.parse then tries its own rules).
 */
fun findNavigator(url: String): INavigator? =
    NyRouterEngine.instance.resolveRoute(url)?.takeUnless { it.isLost }?.let { RoutingNavigator(it) }
