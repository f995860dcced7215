/*
 * Runs a Google Pay payment through Stripe and reports the outcome as a GooglePayResponse.
 * initialize reads the Stripe configuration, sets up the SDK with the publishable key and builds
 * the launcher. The launcher's ready callback completes the shared ready deferred, and its result
 * callback feeds onGooglePayResult. handle then checks the configuration, waits for that readiness
 * and presents the Google Pay sheet for the converted total. The collector from the latest handle
 * call is kept in a field so that the later result callback can emit to it. initialize has to run
 * before handle reaches its presenting branch, because the launcher is only assigned there.
 */
package com.torlanix.module.shoppingcart.v2.payment.googlepay.handler

import android.content.Context

import androidx.activity.ComponentActivity

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.utils.currency.CurrencyPriceConverter
import com.torlanix.data.model.StripeMode
import com.torlanix.module.shoppingcart.v2.payment.googlepay.GooglePayResponse
import com.torlanix.module.shoppingcart.v2.payment.googlepay.StripeGooglePayResult
import com.torlanix.module.shoppingcart.v2.payment.googlepay.StripeGooglePayResultStatus
import com.torlanix.nineyiwebview.GooglePayPaymentServiceProvider
import com.torlanix.nineyiwebview.core.receiver.NonSyncReturnCollector
import com.stripe.android.PaymentConfiguration
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher

import java.math.BigDecimal
import java.util.Currency

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StripeHandler(private val context: Context) : GooglePayHandler {
    /**
     * Assigned only in initialize; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var googlePayLauncher: GooglePayPaymentMethodLauncher
    /**
     * Replaced on every handle call, so a result that arrives later goes to whichever collector
     * was stored last.
     */
    private var collector: NonSyncReturnCollector<GooglePayResponse>?  = null
    // Completed by the launcher's ready callback with whether Google Pay is available
    private val ready: CompletableDeferred<Boolean> = CompletableDeferred()
    override fun handle(collector: NonSyncReturnCollector<GooglePayResponse>, totalPayment: BigDecimal?) {
        // handle returns at once; every outcome, including configuration errors, reaches the
        // caller only through collector.emit.
        CoroutineScope(Dispatchers.Main).launch {
            this@StripeHandler.collector = collector
            val data = NyConfigV2.getStripeConfiguration()
            val publishableKey = data.publishableKey
            val merchantCountryCode = data.merchantCountryCode

            // Checks run in order and the first that fails emits its status and stops, so a
            // missing key is reported even if the country code is also missing.
            when {
                publishableKey.isNullOrEmpty() -> {
                    collector.emit(
                        GooglePayResponse(
                            StripeGooglePayResultStatus.ERROR_NO_PUBLISHABLE_KEY,
                            message = "Stripe SDK launch failed: no publishableKey",
                            paymentServiceProvider = GooglePayPaymentServiceProvider.Stripe
                        )
                    )
                }

                merchantCountryCode.isNullOrEmpty() -> {
                    collector.emit(
                        GooglePayResponse(
                            StripeGooglePayResultStatus.ERROR_NO_MERCHANT_COUNTRY_CODE,
                            message = "Stripe SDK launch failed: no merchantCountryCode",
                            paymentServiceProvider = GooglePayPaymentServiceProvider.Stripe
                        )
                    )
                }

                // Suspends on the main dispatcher until the ready callback fires; ready completes
                // only once, so later calls reuse that first answer without waiting.
                ready.await().not() -> {
                    collector.emit(
                        GooglePayResponse(
                            StripeGooglePayResultStatus.ERROR_NO_CARD,
                            message = "Stripe SDK launch failed:  GooglePay not ready",
                            paymentServiceProvider = GooglePayPaymentServiceProvider.Stripe
                        )
                    )
                }

                else -> {
                    // A null total is sent as zero, so "0" is what reaches the converter.
                    val totalPaymentValue = totalPayment ?: BigDecimal.ZERO
                    val currencyCode = LocaleConfig(context).baseCurrency
                    // Currency.getInstance throws IllegalArgumentException if the base currency is
                    // not a valid ISO 4217 code.
                    val currencyModel = CurrencyPriceConverter.convert(
                        totalPaymentValue.toString(),
                        Currency.getInstance(currencyCode)
                    )
                    // Only opens the sheet; the user's choice comes back later through
                    // onGooglePayResult.
                    googlePayLauncher.present(currencyCode, currencyModel, "", null)
                }
            }
        }
    }

    private fun onGooglePayResult(result: GooglePayPaymentMethodLauncher.Result) {
        when (result) {
            is GooglePayPaymentMethodLauncher.Result.Completed -> {
                // A Completed result still counts as an error when the payment method id is null
                // or empty.
                val paymentMethodId = result.paymentMethod.id
                if (!paymentMethodId.isNullOrEmpty()) {
                    collector?.emit(
                        GooglePayResponse(
                            StripeGooglePayResultStatus.SUCCESS, data = StripeGooglePayResult(paymentMethodId),
                            paymentServiceProvider = GooglePayPaymentServiceProvider.Stripe
                        )
                    )
                } else {
                    collector?.emit(
                        GooglePayResponse(
                            StripeGooglePayResultStatus.ERROR_NO_PAYMENT_METHOD_ID,
                            message = "Stripe SDK launch failed: no paymentMethod.id",
                            paymentServiceProvider = GooglePayPaymentServiceProvider.Stripe
                        )
                    )
                }
            }

            is GooglePayPaymentMethodLauncher.Result.Canceled -> {
                collector?.emit(
                    GooglePayResponse(
                        StripeGooglePayResultStatus.ERROR_PAY_CANCEL,
                        paymentServiceProvider = GooglePayPaymentServiceProvider.Stripe
                    )
                )
            }

            is GooglePayPaymentMethodLauncher.Result.Failed -> {
                // A failure with no message is reported with an empty message rather than null.
                collector?.emit(
                    GooglePayResponse(
                        StripeGooglePayResultStatus.ERROR_PAY_ERROR,
                        result.error.message ?: "",
                        paymentServiceProvider = GooglePayPaymentServiceProvider.Stripe
                    )
                )
            }
        }
    }

    override fun initialize() {
        val data = NyConfigV2.getStripeConfiguration()
        val publishableKey = data.publishableKey
        val merchantCountryCode = data.merchantCountryCode.orEmpty()
        val merchantName = data.merchantName.orEmpty()
        val modeStr = data.mode.orEmpty()

        // A blank key leaves both the SDK configuration and the launcher unset.
        if (publishableKey.isNullOrBlank()) return

        PaymentConfiguration.init(context, publishableKey)

        // An unknown name, or the empty string that a missing mode becomes, maps to null and
        // takes the sandbox fallback.
        val mode = StripeMode.values().firstOrNull { it.name == modeStr }

        // The mode name must match exactly, so "Live" gives Production even in a sandbox build,
        // while "live" matches nothing and falls back to the sandbox flag.
        val environment = when (mode) {
            StripeMode.Test -> GooglePayEnvironment.Test
            StripeMode.Live -> GooglePayEnvironment.Production
            else -> if (NyConfigV2.isSandbox()) GooglePayEnvironment.Test else GooglePayEnvironment.Production
        }
        // The context must be a ComponentActivity, or this cast throws ClassCastException.
        val activity = context as ComponentActivity
        // The ready callback's Boolean becomes the ready value, and each payment result is routed
        // to onGooglePayResult.
        googlePayLauncher = GooglePayPaymentMethodLauncher(
            activity = activity,
            config = GooglePayPaymentMethodLauncher.Config(
                environment = environment,
                merchantCountryCode = merchantCountryCode,
                merchantName = merchantName,
                existingPaymentMethodRequired = false,
            ),
            readyCallback = { ready.complete(it) },
            resultCallback = ::onGooglePayResult,
        )
    }
}
