/*
 * Wraps one RouteMeta and writes each change straight into it, so every call takes effect on the
 * route that withInfo returns.
 */
package com.torlanix.nineyirouter

import android.os.Bundle
import com.torlanix.nineyirouter.airport.RouteInterceptor
import com.torlanix.nineyirouter.navigator.ActivityNavigator
import com.torlanix.nineyirouter.navigator.FragmentNavigator

/**
 * What [RouteMeta.withInfo] may change on a route: its arguments, its navigator settings and the
 * interceptors of this navigation.
 */
class RouteInfo(private val routeMeta: RouteMeta) {

    val bundle: Bundle
        get() = routeMeta.bundle

    /**
     * Merges into the current bundle; a key already there is overwritten.
     */
    fun putExtras(extras: Bundle) {
        routeMeta.bundle.putAll(extras)
    }

    /**
     * Replaces the whole bundle, so extras put earlier are lost; call it before putExtras or
     * withArgs.
     */
    fun setBundle(bundle: Bundle) {
        routeMeta.bundle = bundle
    }

    fun withArgs(argsProducer: () -> Bundle) {
        putExtras(argsProducer())
    }

    /**
     * Each call appends another config, so repeated calls add up rather than replace each other.
     */
    fun activity(config: ActivityNavigator.() -> Unit) {
        routeMeta.navigatorConfig.activityConfigs.add(config)
    }

    fun fragment(config: FragmentNavigator.() -> Unit) {
        routeMeta.navigatorConfig.fragmentConfigs.add(config)
    }

    /**
     * Added to this route's own group, so it applies to this navigation only.
     */
    fun addInterceptor(interceptor: RouteInterceptor) {
        routeMeta.routeGroup.interceptors.add(interceptor)
    }

    /**
     * Nothing in this class sets the flag back to false.
     */
    fun skipInterceptors() {
        routeMeta.skipInterceptors = true
    }
}
