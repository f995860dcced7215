// Stand-in for the Atome merchant SDK (com.atome.sdk, not served here). The Atome app and service
// can't be reached: init starts nothing, a payment URL is not handed to any Atome app (the payment
// stays unpaid), and click events are reported to no one.
package com.atome.sdk

import android.app.Application

object AtomeSDK {

    @JvmStatic
    fun init(application: Application) {
    }

    @JvmStatic
    fun handlePaymentUrl(url: String) {
    }

    @JvmStatic
    fun reportCardClickEvent(url: String) {
    }
}
