/*
 * Reports the payment method chosen in the web view to analytics, once as a Facebook payment event
 * and once as a payment-method event.
 */
package com.torlanix.module.shoppingcart.v2.jsireceiver.track

import android.content.Context
import com.google.gson.Gson
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.track.PaymentMethodEvent

class PaymentMethodReceiver(
    private val context: Context,
) : JsiEventReceiver<PaymentMethodEvent> by JsiEventReceiver(
    onReceive = { _, data, _ ->
        if (data != null) {
            val instance = AnalyticsManager.getInstance()
            // One id is created per event and passed to both calls, so the two tracking records
            // share it.
            val fbUuid = AnalyticsManager.createFbUUID()
            instance.trackFbPayment(context, data.paymentMethod, fbUuid)
            instance.trackPaymentMethod(data.paymentMethod, fbUuid)
        }
        null
    },
    parse = { json ->
        val gson = Gson()
        gson.fromJson(
            json,
            PaymentMethodEvent::class.java
        )
    }
)
