/*
 * Holds the shared route table and interceptor registry used to resolve paths. init clears both
 * maps and has a new RouteInflater feed the bundled routing XML into routes. It keeps that
 * inflater for later loadRoutes calls, then registers the global interceptors. Entries are keyed
 * by string, so a repeated key replaces the earlier entry.
 */
package com.torlanix.nineyirouter.airport

import android.content.Context
import androidx.annotation.XmlRes
import com.torlanix.nineyirouter.R
import com.torlanix.nineyirouter.RouteInflater
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouteStored
import com.torlanix.nineyirouter.exception.HandlerException
import com.torlanix.nineyirouter.interceptor.GlobalInterceptor

object AtlasCenter {

    /**
     * Keyed by RouteStored.key, which getRouteMeta looks paths up by.
     */
    val routes: MutableMap<String, RouteStored> = hashMapOf()

    /**
     * Keyed by the interceptor's fully qualified class name, which is also the name getInterceptor
     * is asked for.
     */
    val interceptors: MutableMap<String, RouteInterceptor> = hashMapOf()

    /**
     * Set only after init loads its XML without error, so calling loadRoutes before that throws
     * because the property is still uninitialized.
     */
    lateinit var navInflater: RouteInflater

    fun addInterceptor(interceptor: RouteInterceptor) {
        interceptors[interceptor::class.java.name] = interceptor
    }

    fun loadRoutes(context: Context, @XmlRes routeId: Int) {
        navInflater.loadRoutes(context, routeId, ::registerRoutes)
    }

    fun addRoutes(list: List<RouteStored>) {
        list.forEach {
            routes[it.key] = it
        }
    }

    fun clearAll() {
        routes.clear()
        interceptors.clear()
    }

    fun getInterceptor(name: String): RouteInterceptor {
        // On a miss the class is created by reflection with its no-argument constructor and cached
        // under its class name. A global interceptor is rejected here, so this lookup never
        // creates one.
        return interceptors[name] ?: let {
            val interceptor = Class.forName(name).newInstance() as RouteInterceptor
            if (interceptor is GlobalInterceptor) throw IllegalArgumentException("Destination interceptor should not be global")
            addInterceptor(interceptor)
            interceptor
        }
    }

    fun getRouteMeta(path: String): RouteMeta? = routes[path]?.toRouteMeta()

    @Synchronized
    fun init(
        context: Context,
        globalInterceptorList: List<GlobalInterceptor>,
        loadInterceptorKey: (List<String>) -> Unit
    ) {
        clearAll()
        try {
            val navInflater = RouteInflater()
            navInflater.loadRoutes(context, R.xml.routing_router, ::registerXmlRoutes)
            this.navInflater = navInflater

            registerGlobalInterceptors(globalInterceptorList, loadInterceptorKey)
        } catch (e: Exception) {
            // Any failure during inflation or interceptor registration is rethrown as a
            // HandlerException carrying the original message.
            throw HandlerException("NyRouter init atlas center exception! [" + e.message + "]")
        }
    }

    fun registerGlobalInterceptors(
        globalInterceptorList: List<GlobalInterceptor>,
        loadInterceptorKey: (List<String>) -> Unit
    ) {

        globalInterceptorList.forEach { globalInterceptor ->
            interceptors[globalInterceptor::class.java.name] = globalInterceptor
        }
        loadInterceptorKey(globalInterceptorList.map { it::class.java.name })
    }

    // Puts the routes of an inflated group into the route table
    private fun registerRoutes(group: IRouteGroup) {
        group.loadInto(routes)
    }

    private fun registerXmlRoutes(group: IRouteGroup) {
        group.loadInto(routes)
    }
}
