/*
 * Writes the app's login, version and tracking cookies into the WebView cookie store for a fixed
 * list of domains, and clears some of them. The list combines four configured domains with the
 * cookie domain saved in ShoppingCartWebViewPrefs. setCookieForAllDomains is the one path by which
 * each value reaches CookieHelper for every entry. Login tokens come from TorlaNixCookieStore, and
 * the trace value comes from AdTrackingHelper.
 */
package com.torlanix.utils

import android.content.Context
import android.webkit.CookieManager
import com.torlanix.adtracking.AdTrackingHelper
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.ShoppingCartWebViewPrefs
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore

class ShoppingCartWebViewCookieProcessor(context: Context) {
    val config: NyConfigV2 = NyConfigV2
    private val cookieStore = TorlaNixCookieStore.getInstance(context)
    val prefs = ShoppingCartWebViewPrefs(context)
    /**
     * Built once on first use, so later changes to the configured domains or cookieDomain are not
     * picked up by this instance.
     */
    private val domains by lazy {
        listOf(
            config.getShopDomain(),
            config.getWebDomain(),
            config.getCartDomain(),
            NyConfigV2.getGlobalDomain(),
            prefs.cookieDomain
        )
    }
    val adTrackingHelper = AdTrackingHelper(context)

    fun setCookieForAllDomains(key: String, value: String, sameSite: CookieHelper.SameSite = CookieHelper.SameSite.Empty) {
        getDomains().forEach {
            // Each domain serves both as the URL and as the cookie's domain, with path /.
            CookieHelper.setCookieWithLocaleAndSameSite(it, key, value, it, "/", sameSite)
        }
    }

    @JvmName("getDomainList")
    fun getDomains() = domains

    fun getCookieStore() = cookieStore

    fun clearAuthCookies() {
        getDomains().forEach {
            // Passes AUTH and each domain to CookieHelper.setCookieForDomain. The uAUTH cookie is
            // not touched here.
            CookieHelper.setCookieForDomain("AUTH", it)
        }
    }

    fun clearShoppingCartCookies() {
        // Only the saved cookie domain is passed, not the four configured ones.
        CookieHelper.expireCookies(prefs.cookieDomain)
    }

    @Deprecated("Do Not clear all WebView cookie")
    fun clearAllWebViewCookies() {
        CookieManager.getInstance().removeAllCookies {
            // Nothing to do.
        }
    }

    fun setTraceCookie() {
        // The stored id is reused only when both checks pass. Otherwise direct is stored first, so
        // a later call finds an id and writes direct again while the time check still holds.
        if (adTrackingHelper.hasAdTrackId() && adTrackingHelper.isNotOver24Hour) {
            setCookieForAllDomains("trace-fr", adTrackingHelper.adTrackId)
        } else {
            adTrackingHelper.putAdTrackId("direct")
            setCookieForAllDomains("trace-fr", "direct")
        }
    }

    fun setAuthAndVersionCookies() {
        // A null token is skipped, which leaves any existing cookie of that name as it was. uAUTH
        // is written before AUTH, and appVer is written on every call.
        cookieStore.uauth?.let {
            setCookieForAllDomains("uAUTH", it)
        }
        cookieStore.auth?.let {
            setCookieForAllDomains("AUTH", it)
        }
        setCookieForAllDomains("appVer", config.getAppVersion())
    }
}
