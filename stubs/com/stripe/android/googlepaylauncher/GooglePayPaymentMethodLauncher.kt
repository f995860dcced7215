// Stand-in for Stripe's Android SDK (com.stripe:stripe-android, not served here): Google Pay through
// Stripe. No Google Pay sheet can be shown: the launcher reports Google Pay not ready (readyToPay,
// false unless a test sets it) and a sheet presented anyway ends as nextResult (cancelled unless a
// test sets it).
package com.stripe.android.googlepaylauncher

import androidx.activity.ComponentActivity
import com.stripe.android.model.PaymentMethod

class GooglePayPaymentMethodLauncher(
    activity: ComponentActivity,
    config: Config,
    readyCallback: (Boolean) -> Unit,
    private val resultCallback: (Result) -> Unit,
) {
    data class Config(
        val environment: GooglePayEnvironment,
        val merchantCountryCode: String,
        val merchantName: String,
        val existingPaymentMethodRequired: Boolean = false,
    )

    sealed class Result {
        data class Completed(val paymentMethod: PaymentMethod) : Result()
        object Canceled : Result()
        data class Failed(val error: Throwable, val errorCode: Int) : Result()
    }

    init {
        readyCallback(readyToPay)
    }

    fun present(currencyCode: String, amount: Long = 0L, transactionId: String? = null, label: String? = null) {
        resultCallback(nextResult)
    }

    companion object {
        @JvmStatic
        var readyToPay: Boolean = false

        @JvmStatic
        var nextResult: Result = Result.Canceled
    }
}
