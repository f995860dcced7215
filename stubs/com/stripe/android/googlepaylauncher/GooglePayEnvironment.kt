// Stand-in for Stripe's Android SDK (com.stripe:stripe-android, not served here): Google Pay's environment.
package com.stripe.android.googlepaylauncher

enum class GooglePayEnvironment {
    Production,
    Test,
}
