/*
 * Exposes routing as static calls that delegate to NyRouterEngine. init must run first: it starts
 * the engine, stores whether that worked and loads each custom atlas's XML routes, determiners and
 * stored routes. Each build call goes through getInstance, which throws until the flag is set,
 * then looks the route up by path, string resource or custom object. A missed lookup throws when
 * debuggable and otherwise returns an UNKNOWN route.
 */
package com.torlanix.nineyirouter

import android.app.Application
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.torlanix.nineyirouter.airport.RouteType
import com.torlanix.nineyirouter.builder.RouteCreator
import com.torlanix.nineyirouter.exception.InitException
import com.torlanix.nineyirouter.exception.NoRouteFoundException
import com.torlanix.nineyirouter.interceptor.GlobalInterceptor
import com.torlanix.nineyirouter.utils.ILogger

/**
 * Usage:
 *
 * 1. In application, call [init].
 * 2. The destinations you use in your other activities/fragments/services,
 * call [build]`(path)`.
 */
class NyRouter private constructor() {
    /**
     * Give the route info you want to navigate to.
     *
     * @throws [Exception] if debuggable and no route have found.
     */
    private fun findRouteById(@StringRes stringId: Int): RouteMeta = NyRouterEngine.instance.routeFromStringRes(stringId)
        ?: if (debuggable()) {
            // Debug builds fail fast on a missing string-resource route, while release builds get
            // the UNKNOWN default.
            throw Exception("route not found in atlas, is destination defined yet?")
        } else {
            defaultRoute
        }

    /**
     * Use determiners to find the destination of the custom object.
     */
    private fun <T> findRouteByCustom(custom: T): RouteMeta? = NyRouterEngine.instance.resolveCustom(custom)

    /**
     * Give the route info you want to navigate to.
     *
     * @throws [Exception] if debuggable and no route have found.
     */
    private fun findRouteByPath(path: String): RouteMeta = NyRouterEngine.instance.findRoute(path)
        ?: NyRouterEngine.instance.resolveRoute(path)
        ?: if (debuggable()) {
            // The exact atlas match comes first, then resolveRoute, and only when both give null
            // does this throw or fall back.
            throw NoRouteFoundException("route not found in atlas, not in path finder")
        } else {
            defaultRoute
        }

    /**
     * Default route info.
     *
     * Type: [RouteType.UNKNOWN]
     */
    private val defaultRoute: RouteMeta = RouteMeta("", RouteType.UNKNOWN, "")

    /**
     * Volatile lets the unlocked initialized check see writes from other threads.
     */
    companion object {
        @Volatile
        private var initialized: Boolean = false

        @Volatile
        private var instance: NyRouter? = null

        /**
         * Get NyRouter instance.
         */
        @JvmStatic
        fun getInstance(): NyRouter {
            // The check is outside the lock, so a call before init fails without creating an
            // instance.
            if (!initialized) {
                throw InitException("NyRouter::Init::Invoke init(context) first!")
            }

            // The lock makes concurrent first callers share one NyRouter.
            return synchronized(NyRouter::class.java) {
                if (instance == null) {
                    instance = NyRouter()
                }
                instance as NyRouter
            }
        }

        @JvmStatic
        fun build(path: String): RouteMeta = getInstance().findRouteByPath(path)

        @JvmStatic
        fun <T> build(custom: T): RouteMeta? = getInstance().findRouteByCustom(custom)

        @JvmStatic
        fun build(@StringRes stringId: Int): RouteMeta = getInstance().findRouteById(stringId)

        /**
         * Builds a fragment route shown in the container [contentId]; an unknown route is returned as is.
         */
        @JvmStatic
        fun buildFragment(path: String, @IdRes contentId: Int): RouteMeta {
            var meta = getInstance().findRouteByPath(path)
            // A FRAGMENT route is copied through withInfo with contentId as its container, and any
            // other known type throws.
            when (meta.type) {
                // An unknown route, including the release-mode default, passes through unchanged.
                RouteType.UNKNOWN -> {
                }
                RouteType.FRAGMENT -> meta = meta.withInfo {
                    fragment {
                        setContainerId(contentId)
                    }
                }
                else -> throw IllegalArgumentException("this should be used for fragment route type")
            }
            return meta
        }

        /**
         * Creates route entries for the given package.
         */
        fun createRoute(packageName: String, createAction: (RouteCreator.() -> Unit)): List<RouteStored> {
            // createAction fills the creator, and storedRoutes is read only after the block
            // returns; nothing is registered here.
            val creator = RouteCreator(packageName)
            createAction(creator)
            return creator.storedRoutes()
        }

        /**
         * Init should be called first!
         */
        @JvmStatic
        @JvmOverloads
        fun init(application: Application, globalInterceptorList: List<GlobalInterceptor> = emptyList(), customRouteAtlas: Set<CustomRouteAtlas?> = emptySet()) {
            // Once the engine has reported success, later calls do nothing; if NyRouterEngine.init
            // returns false, the flag stays false and the next call repeats everything.
            if (!initialized) {
                NyRouterEngine.also {
                    setLogger(it.logger)
                }.logger.info(message = "NyRouter init start.")
                initialized = NyRouterEngine.init(application, globalInterceptorList)
                NyRouterEngine.logger.info(message = "NyRouter init over.")

                // Atlases are applied whatever the engine returned; a null atlas is skipped, and a
                // null XML resource adds no routes.
                customRouteAtlas.forEach {
                    it?.routeXmlResource()?.let { resId ->
                        NyRouterEngine.addRoutes(application, resId)
                    }
                    it?.destinationDeterminers()?.let { determiners ->
                        NyRouterEngine.instance.addDeterminers(determiners)
                    }
                    it?.routeStoredList()?.let { routes ->
                        NyRouterEngine.addRoutes(routes)
                    }
                }
            }
        }

        fun getLogger(): ILogger = NyRouterEngine.logger

        fun setLogger(value: ILogger) {
            NyRouterEngine.setLogger(value)
        }

        @Synchronized
        fun printStackTrace() = NyRouterEngine.printStackTrace()

        @Synchronized
        fun openLog() = NyRouterEngine.openLog()

        @Synchronized
        fun openDebug() = NyRouterEngine.openDebug()

        // Each lookup above reads this when it runs to choose between throwing and the default.
        fun debuggable() = NyRouterEngine.debuggable()
    }
}
