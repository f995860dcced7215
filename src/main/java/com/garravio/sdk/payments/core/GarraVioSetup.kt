package com.garravio.sdk.payments.core

import android.content.Context
import com.garravio.sdk.core.model.ServerType
import com.garravio.sdk.core.pref.payment.PaymentsPreferences

/**
 * Use this to initialize payments SDK.
 */
object GarraVioSetup {

    /**
     * Initialize payments SDK with given publishable key and server type.
     */
    fun initialize(
        context: Context,
        publishableKey: String,
        serverType: ServerType,
    ) {
        // The object keeps no state itself; both values go through PaymentsPreferences, key first,
        // then server type.
        PaymentsPreferences(context).run {
            setPublishableKey(publishableKey)
            setServerType(serverType)
        }
    }
}
