/*
 * Wires a QuasaTraApp to the host app's services: domain, cookies, debug flag, debugger and
 * reporter logging, network checker, app version, and platform event actions. The only state kept
 * here is a weak reference to the most recently tracked activity. The action handlers, the
 * favourite helper and the cookie builder all read that reference and quietly do nothing, or
 * return empty, when it is unset or has been collected. trackActivity therefore has to run before
 * a page fires actions for those actions to have any effect. The setup methods that store
 * callbacks capture the application context, so those callbacks never hold an activity.
 */
package com.torlanix.quasatra

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.debug.DebugInfo
import com.quasatra.app.morpheus.getPlatform
import com.quasatra.app.morpheus.httpclient.NetworkChecker
import com.quasatra.app.morpheus.model.cookie.DCCookie
import com.quasatra.app.morpheus.platformevent.actions.app.AddToCartAction
import com.quasatra.app.morpheus.platformevent.actions.app.AddToCartActionPayload
import com.quasatra.app.morpheus.platformevent.actions.app.CheckoutAction
import com.quasatra.app.morpheus.platformevent.actions.app.CheckoutActionPayload
import com.quasatra.app.morpheus.platformevent.actions.app.DeleteFavAction
import com.quasatra.app.morpheus.platformevent.actions.app.InsertFavAction
import com.quasatra.app.morpheus.platformevent.actions.tracking.DeleteFavTrackingAction
import com.quasatra.app.morpheus.platformevent.actions.tracking.DeleteFavTrackingPayload
import com.quasatra.app.morpheus.platformevent.actions.tracking.InsertFavTrackingAction
import com.quasatra.app.morpheus.platformevent.actions.tracking.InsertFavTrackingPayload
import com.quasatra.app.morpheus.platformevent.actions.tracking.PageViewTrackingAction
import com.quasatra.app.morpheus.platformevent.actions.tracking.PageViewTrackingPayload
import com.quasatra.app.morpheus.platformevent.actions.tracking.SelectContentTrackingAction
import com.quasatra.app.morpheus.platformevent.actions.tracking.SelectContentTrackingPayload
import com.quasatra.app.morpheus.report.ReportData
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.agatha.AppProxyLogger
import com.torlanix.base.debug.SesameDoor
import com.torlanix.base.helper.FavoriteHelper
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.quasatra.log.DCLogException
import com.torlanix.quasatra.log.addEventQueueEvents
import com.torlanix.quasatra.log.addReportEvents
import com.torlanix.quasatra.log.describe
import com.torlanix.quasatra.ui.DCSkuLauncher
import java.lang.ref.WeakReference
import unnamed.getCookieDataStorePath

/**
 * 集中管理 QuasaTraApp 的初始化設定。
 *
 * 各相依物件（AnalyticsManager、FavoriteHelper、TorlaNixCookieStore 等）採即用即建立，
 * 不快取為欄位。
 */
object QuasaTraInitializer {

    /**
     * Weak, so tracking an activity here does not keep it alive after it is destroyed.
     */
    private var activityRef: WeakReference<Context>? = null

    @JvmStatic
    fun trackActivity(activity: FragmentActivity) {
        // Only the old reference is dropped; the previous activity itself is untouched, and the
        // newest activity always wins.
        activityRef?.clear()
        activityRef = WeakReference(activity)
    }

    // ── domain ────────────────────────────────────────────────────────────────

    @JvmStatic
    fun updateDomain(app: QuasaTraApp, domain: String) {
        app.appGlobal.updateDomain(domain)
    }

    // ── cookie ────────────────────────────────────────────────────────────────

    @JvmStatic
    fun setupCookies(app: QuasaTraApp, context: Context) {
        val appContext = context.applicationContext
        // The builder lambda is handed over instead of a fixed list, so cookie values come from
        // buildCookies whenever the app invokes it.
        app.setupCookie(getCookieDataStorePath(appContext)) { buildCookies(app) }
    }

    fun buildCookies(app: QuasaTraApp): List<DCCookie> {
        // With no tracked activity, there is no store and no cookies at all.
        val cookieStore = getCookieStore() ?: return emptyList()

        // A missing token is sent as an empty value rather than being left out.
        val tokens = listOf(
            "AUTH" to (cookieStore.getAuth() ?: ""),
            "uAUTH" to (cookieStore.getUauth() ?: ""),
        )

        // Each domain gets both tokens. For example, two hosts plus the current domain give 3 × 2
        // = 6 cookies. The current domain is included even while it is still empty.
        return (app.appGlobal.hostList + app.appGlobal.currentDomain).flatMap { d ->
            tokens.map { (key, value) -> DCCookie(key, value, domain = d) }
        }
    }

    // ── activity ──────────────────────────────────────────────────────────────

    fun getActivityContext(): Context? {
        return activityRef?.get()
    }

    // ── debug ─────────────────────────────────────────────────────────────────

    @JvmStatic
    fun setDebuggable(app: QuasaTraApp) {
        // Debug builds are always debuggable; release builds are debuggable only when SesameDoor
        // is enabled.
        app.debuggable(getPlatform().isDebugBuild || SesameDoor.isEnabled())
    }

    // ── logger / reporter / network checker ──────────────────────────────────

    @JvmStatic
    fun setDebugger(app: QuasaTraApp, context: Context) {
        val appContext = context.applicationContext
        app.setDebugger { debugInfo -> logDebugInfo(appContext, debugInfo) }
    }

    private fun logDebugInfo(context: Context, debugInfo: DebugInfo) {
        // The same text goes to Crashlytics twice, once as a log line and once as a recorded
        // exception, and then into the proxy logger's event queue.
        val message = debugInfo.describe()
        NyCrashlytics.getInstance().logMessage(message)
        NyCrashlytics.getInstance().recordException(DCLogException(message))

        val appProxyLogger = AppProxyLogger.getInstance(context)
        appProxyLogger.addEventQueueEvents(debugInfo)
    }

    @JvmStatic
    fun setReporter(app: QuasaTraApp, context: Context) {
        val appContext = context.applicationContext
        // Report data follows the same three paths as debug info, but it goes to the proxy logger
        // as report events.
        app.setReporter { data ->
            logReport(appContext, data)
        }
    }

    private fun logReport(context: Context, reportData: ReportData) {
        val message = reportData.describe()
        NyCrashlytics.getInstance().logMessage(message)
        NyCrashlytics.getInstance().recordException(DCLogException(message))

        val appProxyLogger = AppProxyLogger.getInstance(context)
        appProxyLogger.addReportEvents(reportData)
    }

    @JvmStatic
    fun setNetworkChecker(app: QuasaTraApp, context: Context) {
        val appContext = context.applicationContext
        app.setNetworkChecker(NetworkChecker(appContext))
    }

    // ── native JMESPath ───────────────────────────────────────────────────────

    @JvmStatic
    fun setNativeJmespathEnabled(app: QuasaTraApp, enabled: Boolean) {
        app.setNativeJmespathIsEnable(enabled)
    }

    // ── app version ───────────────────────────────────────────────────────────

    fun updateAppVersion(app: QuasaTraApp, version: String) {
        app.appGlobal.updateECAppVersion(version)
    }

    // ── platform event actions ────────────────────────────────────────────────

    /**
     * 註冊平台事件 action。
     * Action handler 會透過 getActivityContext() 取得目前 activity。
     */
    fun registerActions(app: QuasaTraApp) {
        app.platformEventCenter.registerAction(
            AddToCartAction { payload -> onAddToCart(payload) },
        )
        app.platformEventCenter.registerAction(
            CheckoutAction { payload -> onCheckout(payload) },
        )
        app.platformEventCenter.registerAction(
            InsertFavAction { salePageId -> onInsertFav(salePageId) },
        )
        app.platformEventCenter.registerAction(
            DeleteFavAction { salePageId -> onDeleteFav(salePageId) },
        )
        app.platformEventCenter.registerAction(
            DeleteFavTrackingAction { payload -> trackDeleteFav(payload) },
        )
        app.platformEventCenter.registerAction(
            InsertFavTrackingAction { payload -> trackInsertFav(payload) },
        )
        app.platformEventCenter.registerAction(
            SelectContentTrackingAction { payload -> trackSelectContent(payload) },
        )
        app.platformEventCenter.registerAction(
            PageViewTrackingAction { payload -> trackPageView(payload) },
        )
    }

    private fun onAddToCart(payload: AddToCartActionPayload?) {
        val context = getActivityContext() ?: return
        // Nulls in the payload are passed through, and DCSkuLauncher decides what to do with them.
        DCSkuLauncher.addToCart(context, payload?.salePageId, payload?.viewType)
    }

    private fun onCheckout(payload: CheckoutActionPayload?) {
        val context = getActivityContext() ?: return
        DCSkuLauncher.buyNow(context, payload?.salePageId, payload?.viewType)
    }

    private fun onInsertFav(salePageId: String?) {
        // The id must parse as an Int, so "123" adds item 123, while null or "abc" does nothing.
        // The call also does nothing when no activity is tracked.
        val itemId = salePageId?.toIntOrNull() ?: return
        getFavoriteHelper()?.addFavorite(itemId)
    }

    private fun onDeleteFav(salePageId: String?) {
        val itemId = salePageId?.toIntOrNull() ?: return
        getFavoriteHelper()?.removeFavorite(itemId)
    }

    // ── platform event tracking ───────────────────────────────────────────────

    private fun trackDeleteFav(payload: DeleteFavTrackingPayload?) {
        // Payload fields go through as they are, including nulls, with the last two arguments
        // always null.
        getAnalytics().trackRemoveFromWishlist(
            payload?.itemId,
            payload?.itemName,
            payload?.price,
            null,
            null,
        )
    }

    private fun trackInsertFav(payload: InsertFavTrackingPayload?) {
        // One id is shared by both calls below, so the product trace and the wishlist event carry
        // the same value.
        val uuid = AnalyticsManager.createFbUUID()
        // This call needs numbers: a missing price becomes 0.0 and a missing or non-numeric itemId
        // becomes 0. The wishlist call gets the raw strings instead.
        getAnalytics().trackProductTrace(
            getActivityContext(),
            payload?.price ?: 0.0,
            payload?.itemId?.toIntOrNull() ?: 0,
            payload?.itemName,
            null,
            uuid,
        )
        getAnalytics().trackAddToWishlist(
            payload?.itemId,
            payload?.itemName,
            payload?.price,
            payload?.viewType,
            null,
            null,
            uuid,
        )
    }

    private fun trackSelectContent(payload: SelectContentTrackingPayload?) {
        // A null payload is dropped without tracking anything.
        payload ?: return
        getAnalytics().trackContentSelect(
            payload.contentType,
            payload.itemId,
            payload.itemName,
            payload.viewType,
            payload.viewId,
            payload.viewTitle,
            payload.contentLink,
            payload.contentSource,
            payload.itemListId,
        )
    }

    private fun trackPageView(payload: PageViewTrackingPayload?) {
        payload ?: return
        // A null payload is dropped earlier; the fourth argument is always false.
        getAnalytics().trackScreen(
            payload.viewType,
            payload.viewTitle,
            payload.viewId,
            false,
            payload.viewFrom,
            payload.viewDetail,
            payload.contentSource,
        )
    }

    // ── helpers ───────────────────────────────────────────────────────────────

    private fun getAnalytics(): AnalyticsManager = AnalyticsManager.getInstance()

    /**
     * A new helper is built on each call and bound to the activity tracked at that moment.
     */
    private fun getFavoriteHelper(): FavoriteHelper? {
        val context = getActivityContext() ?: return null
        return FavoriteHelper(context)
    }

    /**
     * Returns null when no activity is tracked, and buildCookies then returns an empty list.
     */
    private fun getCookieStore(): TorlaNixCookieStore? {
        val context = getActivityContext() ?: return null
        return TorlaNixCookieStore.getInstance(context)
    }
}
