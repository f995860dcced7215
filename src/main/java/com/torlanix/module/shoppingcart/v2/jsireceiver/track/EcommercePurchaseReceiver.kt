/*
 * Reports an ecommerce purchase from the web view to analytics at most once per transaction id,
 * keeping the last sent id in ShoppingCartWebViewPrefs. A privately held delegate carries the
 * parse and onReceive lambdas, and each JsiEventReceiver member forwards to it.
 */
package com.torlanix.module.shoppingcart.v2.jsireceiver.track

import android.content.Context
import com.google.gson.Gson
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.config.ShoppingCartWebViewPrefs
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.logger.NyWebViewLog
import com.torlanix.nineyiwebview.core.logger.NyWebViewLogger
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.track.EcommercePurchaseEvent

class EcommercePurchaseReceiver(
    private val context: Context,
    private val logger: NyWebViewLogger
) : JsiEventReceiver<EcommercePurchaseEvent> {

    /**
     * Built lazily, so the preferences object is only created once a non-null purchase event
     * arrives.
     */
    private val prefs by lazy { ShoppingCartWebViewPrefs(context) }

    private val delegate = JsiEventReceiver<EcommercePurchaseEvent>(
        onReceive = { _, data, _ ->
            // A transaction that was already reported is not sent again
            if (data != null && !prefs.sentPurchaseEventTransactionId.equals(data.transactionId, ignoreCase = true)) {
                // Matching ignores case: with "T1" stored, an event carrying "t1" never gets here,
                // while "T2" is sent and replaces it.
                val transactionId = data.transactionId
                // Stored before the tracking call, so an exception from AnalyticsManager still
                // leaves the id marked as sent; a null id is stored as an empty string.
                prefs.sentPurchaseEventTransactionId = transactionId ?: ""

                AnalyticsManager.getInstance().trackEcommercePurchase(context, data)
                logger.log(NyWebViewLog.JsiCall(JsiMethod.Tracking, "EcommercePurchaseEvent send!"))
            }
            null
        },
        parse = { json ->
            val gson = Gson()
            gson.fromJson(
                json,
                EcommercePurchaseEvent::class.java
            )
        }
    )

    override fun onReceive(
        scope: NyWebControllerScope,
        data: EcommercePurchaseEvent?,
        requestCode: String?
    ): String? = delegate.onReceive(scope, data, requestCode)

    override fun parse(json: String): EcommercePurchaseEvent? = delegate.parse(json)

    override val eventName: String?
        get() = delegate.eventName

    override val method: JsiMethod?
        get() = delegate.method
}
