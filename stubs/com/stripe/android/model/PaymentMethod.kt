// Stand-in for Stripe's Android SDK (com.stripe:stripe-android, not served here): a payment method, by its id.
package com.stripe.android.model

data class PaymentMethod(val id: String?)
