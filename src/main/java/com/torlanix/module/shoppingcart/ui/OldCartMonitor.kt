/*
 * Reports each entry into the old cart to two places. The event logger gets the web cart flag, the
 * last screen and a new UUID. The crash reporter gets the same flag and an exception with that
 * UUID in its message.
 */
package com.torlanix.module.shoppingcart.ui

import android.content.Context
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.agatha.AppProxyLogger
import com.torlanix.base.config.ShoppingCartWebViewPrefs
import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.core.model.AgathaEventData

class OldCartMonitor {

    fun trackEnteringOldCart(context: Context) {
        val crashlytics = NyCrashlytics.getInstance()
        val agathaLogger = AppProxyLogger.getInstance(context)
        val isCartV2Enable = ShoppingCartWebViewPrefs(context).isShoppingCartWebViewEnable
        val lastView = AnalyticsManager.getInstance().getCurrentScreenType()

        // The same UUID goes into both the logged event and the exception message, so the two
        // records can be matched up.
        val uuid = AnalyticsManager.createUUID()
        // agatha
        agathaLogger.logOldCartTracking(
            listOf(
                AgathaEventData.create("isCartV2Enable", isCartV2Enable),
                AgathaEventData.create("lastView", lastView),
                AgathaEventData.create("eventUUID", uuid)
            )
        )

        // crashlytics
        crashlytics.setWebShoppingCartEnable(isCartV2Enable)
        crashlytics.recordException(OldCartException("EnteringOldCart! UUID: $uuid, viewFrom: $lastView"))
    }
}
