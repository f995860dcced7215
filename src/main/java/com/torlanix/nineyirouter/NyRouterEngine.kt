/*
 * Dispatches route navigation through one process-wide engine. The companion holds state that
 * `init` fills in: the application context, a `RouterService` that pairs an interceptor service
 * with a determiner service, the route tables in `AtlasCenter`, the logger and the flags. The
 * `instance` getter will not hand out the engine until `init` has run. `navigate` binds a context
 * and reports lost or found to the callback. For a fragment with no container it first opens the
 * parent route. It then either runs the interceptors, whose `onContinue` dispatches, or dispatches
 * directly. Dispatch checks the required arguments, builds a navigator by route type and reports
 * arrival.
 */
package com.torlanix.nineyirouter

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.annotation.XmlRes
import com.torlanix.nineyirouter.airport.AtlasCenter
import com.torlanix.nineyirouter.airport.RouteType
import com.torlanix.nineyirouter.exception.HandlerException
import com.torlanix.nineyirouter.exception.InitException
import com.torlanix.nineyirouter.interceptor.GlobalInterceptor
import com.torlanix.nineyirouter.interceptor.InterceptorService
import com.torlanix.nineyirouter.navigator.ActivityNavigator
import com.torlanix.nineyirouter.navigator.FragmentNavigator
import com.torlanix.nineyirouter.navigator.INavigator
import com.torlanix.nineyirouter.service.DestinationDeterminer
import com.torlanix.nineyirouter.service.DeterminerService
import com.torlanix.nineyirouter.utils.DefaultLogger
import com.torlanix.nineyirouter.utils.ILogger

/**
 * Core engine responsible for route dispatching, interceptors, and navigation delegation.
 */
class NyRouterEngine private constructor() {

    companion object Companion {

        @Volatile
        var isMonitorMode: Boolean = false

        @Volatile
        private var debuggable: Boolean = false

        @Volatile
        private var autoInject: Boolean = false

        /**
         * Created lazily by `instance` and kept afterwards; `destroy` does not clear it, so a
         * later `init` gets the same engine back.
         */
        @Volatile
        private var engineInstance: NyRouterEngine? = null

        /**
         * Set at the end of a successful `init` and cleared by `destroy` in debug mode; it gates
         * `instance`.
         */
        @Volatile
        private var initialized: Boolean = false

        private var mainThreadHandler: Handler? = null

        private var globalContext: Context? = null

        /**
         * Reading it before `init` throws `UninitializedPropertyAccessException`, so every engine
         * method that touches it needs `init` first.
         */
        private lateinit var routerService: RouterService

        internal var logger: ILogger = DefaultLogger()

        @Synchronized
        internal fun init(application: Application, globalInterceptorList: List<GlobalInterceptor>): Boolean {
            globalContext = application
            routerService = RouterService(InterceptorService(), DeterminerService())
            AtlasCenter.init(
                globalContext ?: throw InitException("_NyRouter context not init!"),
                globalInterceptorList
            ) { keyList ->
                routerService.interceptorService.loadInterceptorNames { list ->
                    list.addAll(keyList)
                }
            }
            logger.info(message = "NyRouter init success!")
            initialized = true
            mainThreadHandler = Handler(Looper.getMainLooper())
            return true
        }

        internal fun addRoutes(list: List<RouteStored>) {
            AtlasCenter.addRoutes(list)
        }

        internal fun addRoutes(context: Context, @XmlRes routeId: Int) {
            AtlasCenter.loadRoutes(context, routeId)
        }

        /**
         * Checks `initialized` outside the lock, then creates the single engine under the class
         * lock, so concurrent first calls get one object.
         */
        internal val instance: NyRouterEngine
            get() {
                if (!initialized) {
                    throw InitException("NyRouterCore::Init::Invoke init(context) first!")
                }
                synchronized(NyRouterEngine::class.java) {
                    if (engineInstance == null) {
                        engineInstance = NyRouterEngine()
                    }
                    return engineInstance as NyRouterEngine
                }
            }

        @Synchronized
        internal fun destroy() {
            // Outside debug mode (see `openDebug`) this only logs a warning. In debug mode it
            // clears the init flag but keeps the engine, context and services.
            if (!debuggable()) {
                logger.warning(message = "Destroy can be used in debug mode only!")
            } else {
                initialized = false
                logger.info(message = "NyRouter destroy success!")
            }
        }

        @Deprecated(message = "")
        internal fun canAutoInject(): Boolean {
            return autoInject
        }

        fun debuggable(): Boolean {
            return debuggable
        }

        @Deprecated(message = "")
        @Synchronized
        internal fun enableAutoInject() {
            autoInject = true
        }

        @Synchronized
        internal fun openLog() {
            logger.setShowLog(true)
            logger.info(message = "NyRouter openLog")
        }

        @Synchronized
        internal fun openDebug() {
            debuggable = true
            logger.info(message = "NyRouter openDebug")
        }

        @Synchronized
        internal fun printStackTrace() {
            logger.setShowStackTrace(true)
            logger.info(message = "NyRouter printStackTrace")
        }

        @Synchronized
        fun monitorMode() {
            isMonitorMode = true
            logger.info(message = "NyRouter monitorMode on")
        }

        /**
         * A null logger is ignored, so the current logger stays in place.
         */
        fun setLogger(userLogger: ILogger?) {
            if (userLogger != null) {
                logger = userLogger
            }
        }
    }

    fun addDeterminers(list: List<DestinationDeterminer<*>>) {
        routerService.determinerService.addDeterminers(list)
    }

    // 🚀 功能 A：解析路由路徑
    fun resolveRoute(path: String): RouteMeta? {
        // `requireNotNull` throws `IllegalArgumentException` when `init` has not stored a context.
        return routerService.determinerService.resolvePath(path, requireNotNull(globalContext))
    }

    // 🚀 功能 B：查找指定已註冊的 RouteMeta
    fun findRoute(path: String): RouteMeta? {
        // An empty path throws instead of returning null.
        if (TextUtils.isEmpty(path)) {
            throw HandlerException("Parameter is invalid!")
        }
        return AtlasCenter.getRouteMeta(path)
    }

    /**
     * Resolves a custom destination object through the registered [DestinationDeterminer]s.
     */
    fun <T> resolveCustom(custom: T): RouteMeta? {
        return routerService.determinerService.resolve(custom, requireNotNull(globalContext))
    }

    fun routeFromStringRes(@StringRes stringId: Int): RouteMeta? {
        // Returns null when there is no context or no route is registered under the resolved
        // string.
        return globalContext?.getString(stringId)?.let { AtlasCenter.getRouteMeta(it) }
    }

    /**
     * The caller's context wins, with the application context as fallback. Every branch returns
     * null; the outcome surfaces through callbacks or exceptions.
     */
    internal fun navigate(originalContext: Context?, route: RouteMeta, callback: RoutingCallback?): Any? {
        val context = originalContext ?: globalContext ?: throw IllegalArgumentException("Required value was null.")
        route.bindContext(context)
        if (route.isLost) {
            callback?.onLost(route)
            return null
        }
        callback?.onFound(route)

        val navigator = createNavigator(route)
        // A fragment without its own container is opened inside its parent route first
        if (navigator is FragmentNavigator && !navigator.hasContainerId()) {
            require(route.hasParent) {
                "${route.className} fragment navigation should have parent or content id"
            }
            // This passes only when `originalContext` is an `Activity` whose class name differs
            // from `route.className`. A null or non-Activity context fails here.
            require(!originalContext.matchesActivity(route)) {
                "${route.className} parent activity should have content id in"
            }
            val parentRouteMeta = route.findParentRoute()
            // Opens the parent with the same callback, so the callback may get `onFound` for the
            // parent as well as the child; the parent's result is discarded.
            navigate(originalContext, parentRouteMeta, callback)
        }

        // With interceptors, dispatch happens later in `onContinue`, using the `RouteMeta` the
        // interceptors pass on, while this call returns null at once.
        if (!route.skipInterceptors) {
            val interceptorCallback = object : InterceptorCallback {
                override fun onContinue(routeMeta: RouteMeta) {
                    dispatchNavigation(routeMeta, context, callback)
                }

                override fun onInterrupt(throwable: Throwable) {
                    callback?.onInterrupt(route)
                    logger.info(message = "Navigation failed, termination by interceptor : ${throwable.message}")
                }
            }
            routerService.interceptorService.interceptAll(route, interceptorCallback)
            return null
        }
        return dispatchNavigation(route, context, callback)
    }

    /**
     * Each call builds a fresh navigator and runs the route's config lambdas on it. `navigate` and
     * `dispatchNavigation` each call this, so the configs run once per call. A config that throws,
     * or an unknown type, yields null.
     */
    fun createNavigator(routeMeta: RouteMeta): INavigator? {
        return try {
            when (routeMeta.type) {
                RouteType.ACTIVITY -> {
                    ActivityNavigator().also { navigator ->
                        routeMeta.navigatorConfig.activityConfigs.forEach { it(navigator) }
                    }
                }
                RouteType.FRAGMENT -> {
                    FragmentNavigator().also { navigator ->
                        routeMeta.navigatorConfig.fragmentConfigs.forEach { it(navigator) }
                    }
                }
                RouteType.DESTINATION -> DestinationNavigator()
                else -> null
            }
        } catch (error: Exception) {
            error.printStackTrace()
            null
        }
    }

    private fun dispatchNavigation(
        routeMeta: RouteMeta,
        context: Context,
        callback: RoutingCallback?
    ): Any? {
        // Runs before a navigator is built, so a missing argument throws here. On the interceptor
        // path it is thrown from inside `onContinue`.
        checkRequiredArguments(routeMeta)
        return when (routeMeta.type) {
            RouteType.ACTIVITY,
            RouteType.FRAGMENT,
            RouteType.DESTINATION -> {
                // A null navigator skips navigation silently and `onArrival` is never called.
                createNavigator(routeMeta)?.navigate(routeMeta, context) { meta ->
                    callback?.onArrival(meta)
                }
                null
            }
            else -> null
        }
    }

    /**
     * The reader is lazy, so it runs only when some required key is missing. Example: arguments
     * `id` (required) and `tab` (optional) with a bundle lacking `id`. The reader is consulted,
     * and if it is absent or throws, "id is required" is raised.
     */
    private fun checkRequiredArguments(routeMeta: RouteMeta) {
        // Throws on the first non-optional argument whose key is missing or null in the bundle,
        // unless the route's args class reads its arguments from the bundle under keys of its own.
        val argsClassReadsBundle by lazy {
            val read = AtlasCenter.routes[routeMeta.key]?.argsReader
            // Any exception from the reader counts as the args class not reading the bundle.
            read != null && runCatching { read(routeMeta.bundle) }.isSuccess
        }
        routeMeta.arguments.forEach { argument ->
            if (!argument.optional && routeMeta.bundle[argument.name] == null && !argsClassReadsBundle) {
                throw IllegalArgumentException("${argument.name} is required")
            }
        }
    }

}
