/*
 * Stores the shopping-cart web view settings: the enable flags, the last sent purchase-event
 * transaction id, the page link and the cookie domain. Environment, domain, shop id, language and
 * market are read once when the object is built. The link and cookie-domain defaults come from
 * those values, so later config changes do not affect an existing instance. clearPrefs removes
 * every key in the file.
 */
package com.torlanix.base.config

import android.content.Context
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.repo.SharedPreferenceDelegate

class ShoppingCartWebViewPrefs(private val context: Context) {
    private val prefs by lazy {
        context.getSharedPreferences(
            "com.torlanix.shoppingcart.webview",
            Context.MODE_PRIVATE
        )
    }

    private val env = NyConfigV2.getEnv()
    private val domain = NyConfigV2.getDomain()
    private val shopId = NyConfigV2.getShopId()
    private val langCode = LocaleConfig(context).switchLanguage
    private val market = MarketType.from(NyConfigV2.getMarket())

    var sentPurchaseEventTransactionId: String by SharedPreferenceDelegate(
        prefs,
        "com.torlanix.shoppingcart.webview.sentPurchaseEvent",
        ""
    )

    var isShoppingCartWebViewEnable: Boolean by SharedPreferenceDelegate(
        prefs,
        "com.torlanix.shoppingcart.webview.isEnable",
        false
    )

    var isEnabledCartP1Guest: Boolean by SharedPreferenceDelegate(
        prefs,
        "com.torlanix.shoppingcart.webview.isEnabledCartP1Guest",
        false
    )

    /**
     * Example of the default link: with env "qa2" it ends in "&lang=<langCode>&ls=r". When env
     * does not contain "qa", it ends at the lang parameter.
     */
    var customWebViewLink: String by SharedPreferenceDelegate(
        prefs,
        "com.torlanix.shoppingcart.webview.link",
        "https://$domain/V2/ShoppingCart/Index?" +
            "shopId=$shopId&lang=$langCode${if (env.contains("qa")) "&ls=r" else ""}"
    )

    var cookieDomain: String by SharedPreferenceDelegate(
        prefs,
        "com.torlanix.shoppingcart.webview.cookie_domain",
        if (env.contains("qa")) {
            ".qa-store.example"
        } else {
            // Reached only when env lacks "qa". Hk and My each get their own domain, and every
            // other market, including an unknown one, gets the shared domain.
            when (market) {
                MarketType.Hk -> ".store-hongkong.example"
                MarketType.My -> ".store-malaysia.example"
                else -> ".store.example"
            }
        }
    )

    fun clearPrefs() {
        // apply changes the in-memory copy at once and writes to disk in the background.
        prefs.edit().clear().apply()
    }
}
