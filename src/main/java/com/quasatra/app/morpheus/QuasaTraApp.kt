package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.InfraService
import com.quasatra.app.morpheus.core.infraservice.configApiHostName
import com.quasatra.app.morpheus.core.infraservice.staticResourceHostName
import com.quasatra.app.morpheus.debug.DebugInfo
import com.quasatra.app.morpheus.debug.Debugger
import com.quasatra.app.morpheus.debug.DebuggerStore
import com.quasatra.app.morpheus.error.ErrorEndpointItem
import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.forceWebView.ForceWebViewChecker
import com.quasatra.app.morpheus.httpclient.NetworkChecker
import com.quasatra.app.morpheus.httpclient.NetworkCheckerStore
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.member.MemberManager
import com.quasatra.app.morpheus.model.ServerConfig
import com.quasatra.app.morpheus.model.cookie.DCCookie
import com.quasatra.app.morpheus.model.cookie.toKtorCookie
import com.quasatra.app.morpheus.platformevent.PlatformEventCenter
import com.quasatra.app.morpheus.report.ReportData
import com.quasatra.app.morpheus.report.Reporter
import com.quasatra.app.morpheus.report.ReporterStore
import io.ktor.http.Url
import kotlinx.coroutines.launch

/**
 * One instance of the design-cloud engine for one site: what the host app sets up (domain,
 * language, servers, cookies, debugger, reporter, network checker, platform event actions) and
 * what it asks (the pre-init information, whether a URL is a design-cloud page).
 */
class QuasaTraApp(
    domain: String,
    languageKey: String,
    val serverConfig: ServerConfig,
) {
    val appGlobal: AppGlobal = AppGlobal(domain = domain, lang = languageKey).apply {
        hostList = listOf(
            configApiHostName(serverConfig.serverType, serverConfig.cloudServerEnv),
            staticResourceHostName(serverConfig.serverType),
        ).distinct()
    }

    /** The language a call uses when it names none. */
    val defaultLang: String = languageKey

    val platformEventCenter: PlatformEventCenter = PlatformEventCenter(appGlobal.eventEmitter)

    val memberManager: MemberManager = MemberManager(appGlobal)

    val forceWebViewChecker: ForceWebViewChecker = ForceWebViewChecker(this)

    /** The config API of the site (its hosts come from the server config, see InfraService.kt). */
    val infraService: InfraService by lazy {
        InfraService(
            appGlobal,
            serverType = serverConfig.serverType,
            defaultLang = defaultLang,
            authCookie = null,
            cloudServerEnv = serverConfig.cloudServerEnv,
        )
    }

    /** Whether JMESPath rules are evaluated by the native parser (else by the script one). */
    @Volatile
    var nativeJmespathEnabled: Boolean = false
        private set

    @Volatile
    private var cookieProvider: (() -> List<DCCookie>)? = null

    @Volatile
    var cookieDataStorePath: String? = null
        private set

    /** The route paths of the site, from the last pre-init. */
    @Volatile
    private var routePaths: List<String> = emptyList()

    fun debuggable(enabled: Boolean) {
        DCLogger.minLevel = if (enabled) LogLevel.Debug else LogLevel.Info
    }

    fun setDebugger(debugger: (DebugInfo) -> Unit) {
        DebuggerStore.debugger = Debugger { debugger(it) }
    }

    fun setReporter(reporter: (ReportData) -> Unit) {
        ReporterStore.reporter = Reporter { reporter(it) }
    }

    fun setNetworkChecker(networkChecker: NetworkChecker) {
        NetworkCheckerStore.networkChecker = networkChecker
    }

    fun setNativeJmespathIsEnable(enabled: Boolean) {
        nativeJmespathEnabled = enabled
    }

    /**
     * Keeps where the cookies are stored and who supplies them; the supplied cookies are put into
     * the engine's cookie storage now and again on each [retryPendingSyncUserData].
     */
    fun setupCookie(path: String, cookies: () -> List<DCCookie>) {
        cookieDataStorePath = path
        cookieProvider = cookies
        appScope.launch { syncCookies() }
    }

    private suspend fun syncCookies() {
        val cookies = cookieProvider?.invoke() ?: return
        cookies.forEach { cookie ->
            val host = cookie.domain?.takeIf { it.isNotBlank() } ?: return@forEach
            appGlobal.cookiesStorage.addCookie(Url("https://$host"), cookie.toKtorCookie())
        }
    }

    /** Puts the host app's current user cookies into the engine again. */
    fun retryPendingSyncUserData() {
        appScope.launch { syncCookies() }
    }

    /** Forgets the member. */
    fun resetOnLogout() {
        memberManager.clean()
    }

    /**
     * Fetches the site's init config and its route list. A failed call gives the [DCInitInfo] its
     * error (the init config's first) instead of throwing.
     */
    suspend fun getPreInitialInformation(disableCart: Boolean): DCInitInfo {
        val initConfig = try {
            infraService.getInitConfig()
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] pre-init init config error = $e" }
            return DCInitInfo(disableCart = disableCart, errorInfo = ErrorInfo.fromDCApi(ErrorEndpointItem.InitConfig, e))
        }
        val routes = try {
            infraService.getRoutingMap()
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] pre-init route list error = $e" }
            return DCInitInfo(initConfig, disableCart = disableCart, errorInfo = ErrorInfo.fromDCApi(ErrorEndpointItem.RouteList, e))
        }
        routePaths = routes.keys.toList()
        initConfig?.workspace?._id?.takeIf { it.isNotEmpty() }?.let { appGlobal.workspaceId = it }
        return DCInitInfo(initConfig, routes, disableCart)
    }

    /** Whether the URL's path is one of the site's design-cloud routes (from the last pre-init). */
    fun isQuasaTraPathWithSync(url: String, lang: String): Boolean {
        val path = runCatching { Url(url).encodedPath }.getOrNull() ?: return false
        return routePaths.any { route -> route == path || matchedRoutePath(path, lang, route) }
    }

    /**
     * Whether [path] is [route]: a ":name" segment of the route stands for any one segment, a "*"
     * for the rest; a leading "/[lang]" segment of the path is not part of the route.
     */
    fun matchedRoutePath(path: String, lang: String, route: String?): Boolean {
        if (route.isNullOrBlank()) return false
        val pathSegments = path.substringBefore('?').split('/').filter { it.isNotEmpty() }
        val routeSegments = route.split('/').filter { it.isNotEmpty() }
        return segmentsMatch(pathSegments, routeSegments) ||
            (lang.isNotEmpty() && pathSegments.firstOrNull().equals(lang, ignoreCase = true) &&
                segmentsMatch(pathSegments.drop(1), routeSegments))
    }

    private fun segmentsMatch(path: List<String>, route: List<String>): Boolean {
        route.forEachIndexed { index, segment ->
            if (segment == "*") return true
            val part = path.getOrNull(index) ?: return false
            if (!segment.startsWith(":") && !segment.equals(part, ignoreCase = true)) return false
        }
        return path.size == route.size
    }

}
