// Stand-in for Stripe's Android SDK (com.stripe:stripe-android, not served here): the publishable
// key that the SDK's launchers read. Nothing is sent to Stripe.
package com.stripe.android

import android.content.Context

class PaymentConfiguration private constructor(val publishableKey: String) {
    companion object {
        private var instance: PaymentConfiguration? = null

        @JvmStatic
        fun init(context: Context, publishableKey: String) {
            instance = PaymentConfiguration(publishableKey)
        }
    }
}
