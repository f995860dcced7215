/*
 * Groups the Stripe payment settings, each a string property kept under its own key in a private
 * preferences file, with an empty string as the default.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.base.repo.SharedPreferenceDelegate

class PaymentsPrefs(private val context: Context) {
    /**
     * Declared lazy, but the delegates below receive prefs while the object is being built, so the
     * file is fetched at construction.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.payments.key", Context.MODE_PRIVATE)
    }

    var stripePublishableKey: String by SharedPreferenceDelegate(prefs, "com.torlanix.payments.stripe.publishable.key", "")
    var stripeMerchantName: String by SharedPreferenceDelegate(prefs, "com.torlanix.payments.stripe.merchant.name", "")
    var stripeMerchantCountryCode: String by SharedPreferenceDelegate(prefs, "com.torlanix.payments.stripe.merchant.country.code", "")
    var stripeMode: String by SharedPreferenceDelegate(prefs, "com.torlanix.payments.stripe.mode", "")
}
