/*
 * Runs one Google Pay checkout through the TapPay SDK and reports the outcome through a
 * NonSyncReturnCollector. handle launches a main-thread coroutine that reads TapPay keys from
 * NyConfigV2, initializes TPDSetup, checks readiness and asks TPDGooglePay to request payment with
 * request code 102. It then suspends in the nested processor until that processor's
 * onActivityResult receives the matching activity result, which resumes the stored continuation. A
 * successful result goes through handlePaymentData to obtain a prime, while missing keys,
 * unavailability, cancellation and errors each emit a GooglePayResponse with their own status.
 */
package com.torlanix.module.shoppingcart.v2.payment.googlepay.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.WalletConstants
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.module.shoppingcart.v2.payment.googlepay.GooglePayResponse
import com.torlanix.module.shoppingcart.v2.payment.googlepay.TapPayCardInfo
import com.torlanix.module.shoppingcart.v2.payment.googlepay.TapPayGooglePayResult
import com.torlanix.module.shoppingcart.v2.payment.googlepay.TapPayGooglePayResultStatus
import com.torlanix.nineyiwebview.GooglePayPaymentServiceProvider
import com.torlanix.nineyiwebview.core.receiver.NonSyncReturnCollector
import java.math.BigDecimal
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import tech.velreto.tpdirect.api.TPDCard
import tech.velreto.tpdirect.api.TPDConsumer
import tech.velreto.tpdirect.api.TPDGooglePay
import tech.velreto.tpdirect.api.TPDMerchant
import tech.velreto.tpdirect.api.TPDServerType
import tech.velreto.tpdirect.api.TPDSetup
import tech.velreto.tpdirect.callback.TPDGooglePayListener
import tech.velreto.tpdirect.callback.dto.TPDCardInfoDto
import tech.velreto.tpdirect.callback.dto.TPDMerchantReferenceInfoDto

/**
 * The context must be an Activity, because handle casts it before building TPDGooglePay and a
 * plain Context would throw ClassCastException there.
 */
class TapPayHandler(
    private val context: Context,
    private val onActivityResult: GooglePayOnActivityResultProcessor
) : GooglePayHandler {

    /**
     * Turns the callback-style activity result into a suspend call. sendOnActivityResult parks a
     * continuation, and onActivityResult resumes it once and then clears it, so at most one waiter
     * is held at a time.
     */
    class GooglePayOnActivityResultProcessor {
        /**
         * The single waiting caller. While it is null, incoming results are dropped.
         */
        private var continuation: Continuation<GooglePayOnActivityResult>? = null

        fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
        ) {
            // Only request code 102 is handled, which is the code handle passes to requestPayment.
            // Any other code leaves the waiting continuation untouched.
            if (requestCode == 102) {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // A missing Intent still counts as SUCCESS, with null PaymentData, and
                        // handle passes that null on to handlePaymentData.
                        val paymentData = data?.let { PaymentData.getFromIntent(it) }
                        continuation?.resume(
                            GooglePayOnActivityResult(
                                status = GooglePayRequestResult.SUCCESS,
                                message = "",
                                paymentDataResult = paymentData
                            )
                        )
                    }

                    Activity.RESULT_CANCELED -> {
                        // The user canceled the payment attempt
                        continuation?.resume(
                            GooglePayOnActivityResult(
                                status = GooglePayRequestResult.CANCELLED,
                                message = "",
                                paymentDataResult = null
                            )
                        )
                    }

                    AutoResolveHelper.RESULT_ERROR -> {
                        // The Status message becomes the error text, or an empty string when the
                        // intent carries no Status.
                        val status = AutoResolveHelper.getStatusFromIntent(data)
                        continuation?.resume(
                            GooglePayOnActivityResult(
                                status = GooglePayRequestResult.ERROR,
                                message = status?.statusMessage ?: "",
                                paymentDataResult = null
                            )
                        )
                    }

                    else -> {
                        // Any other result code, such as a custom code from the launched activity,
                        // is reported as ERROR with a fixed message.
                        continuation?.resume(
                            GooglePayOnActivityResult(
                                status = GooglePayRequestResult.ERROR,
                                message = "Unknown Error!",
                                paymentDataResult = null
                            )
                        )
                    }
                }

                // Clearing the field after resuming means a second result with code 102 cannot
                // resume the same continuation again, which would throw IllegalStateException.
                continuation = null
            }
        }

        /**
         * Suspends until onActivityResult delivers a result, so it is called once per payment
         * request. A second call made before any result arrives ends the earlier waiter with an
         * ERROR and takes its place.
         */
        suspend fun sendOnActivityResult(): GooglePayOnActivityResult {
            return suspendCancellableCoroutine {
                // A pending continuation that was never resumed is released with an error first
                if (continuation != null) {
                    // If the earlier continuation has already been resumed, resume throws
                    // IllegalStateException. The exception is logged, so it does not break the new
                    // wait.
                    try {
                        continuation?.resume(
                            GooglePayOnActivityResult(
                                status = GooglePayRequestResult.ERROR,
                                message = "continuation leak!",
                                paymentDataResult = null
                            )
                        )
                    } catch (e: IllegalStateException) {
                        Log.e("GooglePayOnActivityResultProcessor", "continuation leak!")
                    }
                }
                // Cancelling the waiting coroutine does not clear this field. The next call's leak
                // check is what replaces it.
                continuation = it
            }
        }
    }
    /**
     * The outcome of the payment sheet as read by onActivityResult. handle maps SUCCESS to
     * handlePaymentData, CANCELLED to ERROR_PAY_CANCEL and ERROR to ERROR_PAY_ERROR.
     */
    enum class GooglePayRequestResult {
        SUCCESS, CANCELLED, ERROR
    }

    /**
     * paymentDataResult can be non-null only for SUCCESS, and message is filled only for ERROR.
     */
    data class GooglePayOnActivityResult(
        val status: GooglePayRequestResult,
        val message: String,
        val paymentDataResult: PaymentData?
    )

    // TapPay is set up on each call to handle(), so nothing is prepared here
    override fun initialize() {
    }

    /**
     * Returns at once, and the outcome arrives later through collector. Every early exit emits
     * inside the coroutine, while the SUCCESS path emits from the TapPay callbacks instead.
     */
    override fun handle(
        collector: NonSyncReturnCollector<GooglePayResponse>,
        totalPayment: BigDecimal?
    ) {
        // Each call creates a new main-thread scope that nothing here cancels, so the coroutine
        // runs until it returns or its wait ends.
        val scope = CoroutineScope(Dispatchers.Main)

        scope.launch {
            val serverType =
                if (NyConfigV2.isSandbox()) {
                    TPDServerType.Sandbox
                } else {
                    TPDServerType.Production
                }

            // Both values come from the same config lookup, which is read twice.
            val appId = NyConfigV2.getTapPay()?.appId
            val appKey = NyConfigV2.getTapPay()?.appKey

            // A null appId, or a null or empty appKey, stops before SDK setup with ERROR_NO_KEY.
            // An empty appId still passes this check.
            if (appId == null || appKey == null || appKey.isEmpty()) {
                collector.emit(
                    GooglePayResponse(
                        status = TapPayGooglePayResultStatus.ERROR_NO_KEY,
                        message = "TapPay SDK launch failed: no appId or appKey",
                        data = null,
                        paymentServiceProvider = GooglePayPaymentServiceProvider.TapPay
                    )
                )
                return@launch
            }

            // Setup runs on every handle call, using the sandbox or production server chosen just
            // above.
            TPDSetup.init(context, appId, appKey, serverType)

            // Only these four card networks are offered in the payment sheet.
            val supportedNetworks = arrayOf(
                TPDCard.CardType.Visa,
                TPDCard.CardType.MasterCard,
                TPDCard.CardType.JCB,
                TPDCard.CardType.AmericanExpress
            )

            // Only 3DS cryptogram authentication is allowed, so plain card-on-file methods are not
            // requested.
            val supportedAuthMethods = arrayOf(
                TPDCard.AuthMethod.Cryptogram3DS
            )

            val merchant = TPDMerchant()
            merchant.setSupportedNetworks(supportedNetworks)
            merchant.setSupportedAuthMethods(supportedAuthMethods)

            // No email, shipping address or phone number is asked of the payer.
            val consumer = TPDConsumer()
            consumer.setEmailRequired(false)
            consumer.setShippingAddressRequired(false)
            consumer.setPhoneNumberRequired(false)

            val tpdGooglePay = TPDGooglePay(context as Activity, merchant, consumer)

            // Suspends until TapPay reports whether Google Pay is ready. False yields
            // ERROR_NO_CARD with TapPay's message appended.
            val (isGooglePayAvailable, errMsg) = isGooglePayAvailable(tpdGooglePay)
            if (!isGooglePayAvailable) {
                collector.emit(
                    GooglePayResponse(
                        status = TapPayGooglePayResultStatus.ERROR_NO_CARD,
                        message = "Cannot use Pay with Google. msg = $errMsg",
                        data = null,
                        paymentServiceProvider = GooglePayPaymentServiceProvider.TapPay
                    )
                )
                return@launch
            }

            // A null total is sent as "0". BigDecimal toString keeps the scale, so 120.50 is sent
            // as "120.50".
            val totalPrice = totalPayment ?: BigDecimal.ZERO
            tpdGooglePay.requestPayment(
                TransactionInfo.newBuilder()
                    .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                    .setTotalPrice(totalPrice.toString())
                    .setCurrencyCode(LocaleConfig(context).baseCurrency)
                    .build(),
                102
            )

            // This must follow requestPayment. It waits for the processor to receive the result
            // for request code 102.
            val googlePayOnActivityResult =
                onActivityResult.sendOnActivityResult()

            when (googlePayOnActivityResult.status) {
                GooglePayRequestResult.SUCCESS -> {
                    // Exchanges the PaymentData for a TapPay prime. The first lambda emits success
                    // with card details, and the second emits ERROR_NO_PRIME carrying TapPay's
                    // status code.
                    tpdGooglePay.handlePaymentData(
                        googlePayOnActivityResult.paymentDataResult,
                        { prime: String?, cardInfo: TPDCardInfoDto?, merchantReferenceInfo: TPDMerchantReferenceInfoDto? ->
                            emitSuccess(collector, prime!!, cardInfo, merchantReferenceInfo)
                        },
                        { status: Int, msg: String? ->
                            emitError(
                                collector,
                                status,
                                msg
                            )
                        }
                    )
                }

                GooglePayRequestResult.CANCELLED -> {
                    collector.emit(
                        GooglePayResponse(
                            status = TapPayGooglePayResultStatus.ERROR_PAY_CANCEL,
                            message = "",
                            data = null,
                            paymentServiceProvider = GooglePayPaymentServiceProvider.TapPay
                        )
                    )
                }

                // The message is the Status text or the fixed text set by the processor. It is
                // empty when the intent had no Status.
                GooglePayRequestResult.ERROR -> {
                    collector.emit(
                        GooglePayResponse(
                            status = TapPayGooglePayResultStatus.ERROR_PAY_ERROR,
                            message = googlePayOnActivityResult.message,
                            data = null,
                            paymentServiceProvider = GooglePayPaymentServiceProvider.TapPay
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds the success payload. Missing card fields become "" and tappayType becomes -1, while
     * tappayStatus is always -1 and bankIdentifier is always empty. level fills cardType, lastFour
     * fills cardIdentifier, and binCode fills both bin and binCode.
     */
    private fun emitSuccess(
        collector: NonSyncReturnCollector<GooglePayResponse>,
        prime: String,
        cardInfo: TPDCardInfoDto?,
        merchantReferenceInfo: TPDMerchantReferenceInfoDto?
    ) {
        collector.emit(
            GooglePayResponse(
                status = TapPayGooglePayResultStatus.SUCCESS,
                message = "",
                data = TapPayGooglePayResult(
                    prime = prime,
                    cardInfo = TapPayCardInfo(
                        bin = cardInfo?.binCode ?: "",
                        issuer = cardInfo?.issuer ?: "",
                        countryCode = cardInfo?.countryCode ?: "",
                        funding = cardInfo?.funding?.toString() ?: "",
                        cardType = cardInfo?.level ?: "",
                        tappayType = cardInfo?.cardType ?: -1,
                        tappayStatus = -1,
                        cardIdentifier = cardInfo?.lastFour ?: "",
                        bankIdentifier = "",
                        binCode = cardInfo?.binCode ?: ""
                    )
                ),
                paymentServiceProvider = GooglePayPaymentServiceProvider.TapPay
            )
        )
    }

    private fun emitError(
        collector: NonSyncReturnCollector<GooglePayResponse>,
        status: Int,
        msg: String?
    ) {
        // A null message is interpolated literally. For example, status 10003 with msg null gives
        // "Tap pay get Prime failed: status 10003 - null".
        collector.emit(
            GooglePayResponse(
                status = TapPayGooglePayResultStatus.ERROR_NO_PRIME,
                message = "Tap pay get Prime failed: status $status - $msg",
                data = null,
                paymentServiceProvider = GooglePayPaymentServiceProvider.TapPay
            )
        )
    }

    /**
     * Wraps the TapPay readiness callback in suspendCoroutine, returning the ready flag with
     * TapPay's message. A null message becomes an empty string.
     */
    private suspend fun isGooglePayAvailable(tpdGooglePay: TPDGooglePay): Pair<Boolean, String> {
        return suspendCoroutine { continuation ->
            tpdGooglePay.checkReadyToPay(
                object : TPDGooglePayListener {
                    override fun onReadyToPayChecked(isReadyToPay: Boolean, msg: String?) {
                        continuation.resume(isReadyToPay to (msg ?: ""))
                    }
                }
            )
        }
    }
}
