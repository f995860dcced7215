/*
 * Prepares a web controller for a DC page and loads it. The steps run in order: swap in a DC user
 * agent, clear the cookies and write an environment-name cookie, register JavaScript-interface
 * receivers for tracking, wish-list, wallet, barcode and cart-badge events, and add a routing URL
 * overrider. The receivers and the overrider are registered before loadUrl, so they are in place
 * when the page starts loading. The other functions open the navigation page with activity flags
 * and log a hamburger-menu tap as a content-select analytics event.
 */
package com.torlanix.web.nywebview.quasatra

import android.content.Context
import android.content.Intent
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.deferredEvent.DeferredEventService
import com.torlanix.base.helper.FavoriteHelper
import com.torlanix.base.repo.sharedprefs.AdastriaPrefs
import com.torlanix.module.base.R
import com.torlanix.nineyirouter.RouteInfo
import com.torlanix.nineyirouter.navigator.ActivityNavigator
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyiwebview.core.NyWebController
import com.torlanix.nineyiwebview.core.util.NyWebUserAgent
import com.torlanix.routeargs.argsgen.buildNavigationPageRoute
import com.torlanix.wallet.WalletLauncher
import com.torlanix.web.WebViewCookieProcessor
import com.torlanix.web.nywebview.quasatra.adastria.AdastriaTrackingHelper
import com.torlanix.web.nywebview.quasatra.jsi.DcAddToCartReceiver
import com.torlanix.web.nywebview.quasatra.jsi.DcPageViewedReceiver
import com.torlanix.web.nywebview.quasatra.jsi.DcSelectContentReceiver
import com.torlanix.web.nywebview.quasatra.jsi.DcViewItemListReceiver
import com.torlanix.web.nywebview.jsireceiver.track.AddToWishListReceiver
import com.torlanix.web.nywebview.jsireceiver.track.LaunchWalletEventReceiver
import com.torlanix.web.nywebview.jsireceiver.track.RemoveFromWishListReceiver
import com.torlanix.web.nywebview.jsireceiver.track.ShowBarcodePopupEventReceiver
import com.torlanix.web.nywebview.jsireceiver.triggerapp.AddToLocalWishListReceiver
import com.torlanix.web.nywebview.jsireceiver.triggerapp.RemoveFromLocalWishListReceiver
import com.torlanix.web.nywebview.jsireceiver.triggerapp.UpdateCartBadgeReceiver
import com.torlanix.web.nywebview.urloverrider.GeneralRoutingUrlOverrider

object DCWebViewUtils {

    fun configureWebView(
        hostActivity: Context,
        controller: NyWebController,
        cookieProcessor: WebViewCookieProcessor,
        url: String,
        walletLauncher: WalletLauncher,
        deferredEventService: DeferredEventService?,
    ) {
        val nyWebUserAgent = NyWebUserAgent(hostActivity)
        // If the controller reports no user agent, an empty string is used, so getDCUserAgent
        // always gets a non-null base to build from.
        val userAgent = controller.getUserAgent() ?: ""
        controller.setCustomUserAgent(nyWebUserAgent.getDCUserAgent(userAgent))

        // 清除 cookie
        cookieProcessor.clearCookies()
        // This must follow clearCookies; in the reverse order, the environment cookie just written
        // would be wiped.
        setEnvNameCookie(cookieProcessor)

        // The tracking helper backed by AdastriaPrefs goes only to the page-view receiver.
        val repo = AdastriaPrefs(hostActivity)
        val adastriaTrackingHelper = AdastriaTrackingHelper(repo)

        controller.addJsiEventReceivers(
            listOf(
                DcPageViewedReceiver(adastriaTrackingHelper),
                DcSelectContentReceiver(),
                DcViewItemListReceiver(),
                DcAddToCartReceiver(hostActivity),
                AddToWishListReceiver(hostActivity),
                RemoveFromWishListReceiver(),
                LaunchWalletEventReceiver(walletLauncher),
                ShowBarcodePopupEventReceiver(
                    hostActivity,
                    deferredEventService
                )
            )
        )

        // One FavoriteHelper instance is shared by the add and remove local wish-list receivers.
        val favoriteHelper = FavoriteHelper(hostActivity)
        controller.addJsiEventReceivers(
            listOf(
                AddToLocalWishListReceiver(favoriteHelper),
                RemoveFromLocalWishListReceiver(favoriteHelper),
                UpdateCartBadgeReceiver()
            )
        )
        controller.addUrlOverrider(GeneralRoutingUrlOverrider(hostActivity))
        controller.loadUrl(url)
    }

    fun setEnvNameCookie(cookieProcessor: WebViewCookieProcessor) {
        // Maps the configured environment to a cookie value: "GCP" gives "gcp", "AWS" gives "aws",
        // and "KERNEL_DEFAULT" gives an empty value. Any other string writes nothing, so after
        // clearCookies no such cookie exists.
        when (NyConfigV2.getCloudServerEnv()) {
            "GCP" -> {
                cookieProcessor.setCookie(
                    "design_cloud_env_name",
                    "gcp"
                )
            }

            "AWS" -> {
                cookieProcessor.setCookie(
                    "design_cloud_env_name",
                    "aws"
                )
            }

            "KERNEL_DEFAULT" -> {
                cookieProcessor.setCookie(
                    "design_cloud_env_name",
                    ""
                )
            }
        }
    }

    fun navigateToQuasaTra(context: Context) {
        // withInfo applies applyActivityRoute to the route's info before navigate runs, so the
        // flags are set on the launch.
        val route = NyRouteDestinations.buildNavigationPageRoute()
            .withInfo(::applyActivityRoute)
        route.navigate(context)
    }

    fun applyActivityRoute(routeInfo: RouteInfo) {
        routeInfo.activity {
            applyNavigationFlags(this)
        }
    }

    fun applyNavigationFlags(activity: ActivityNavigator) {
        // REORDER_TO_FRONT brings an existing instance of the activity forward instead of stacking
        // a new one. EXCLUDE_FROM_RECENTS keeps the launched task out of the recent-apps list.
        activity.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    }

    fun trackHamburgerClick(context: Context) {
        val tracker = AnalyticsManager.getInstance()
        // Only the content type and the sidebar name are filled in. The other seven arguments are
        // null.
        tracker.trackContentSelect(
            context.getString(R.string.fa_hamburger_content_type),
            null,
            null,
            context.getString(R.string.fa_sidebar),
            null,
            null,
            null,
            null,
            null
        )
    }
}
