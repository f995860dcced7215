/*
 * Receives the page's launch-Google-Pay event and routes it to the TapPay or Stripe handler named
 * by its payment service provider. The class implements JsiEventReceiver by delegating to an
 * object built in the delegation clause, which can read the constructor's handlers. Each handler
 * gets a NonSyncReturnCollector and the total payment and answers the page through it, so
 * onReceive itself returns null.
 */
package com.torlanix.module.shoppingcart.v2.payment.googlepay

import android.content.Context
import com.google.gson.Gson
import com.torlanix.module.shoppingcart.v2.payment.googlepay.handler.GooglePayHandler
import com.torlanix.module.shoppingcart.v2.payment.googlepay.handler.StripeHandler
import com.torlanix.module.shoppingcart.v2.payment.googlepay.handler.TapPayHandler
import com.torlanix.nineyiwebview.GooglePayPaymentServiceProvider
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.executor.JsExecutor
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.core.receiver.NonSyncReturnCollector
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.payment.LaunchGooglePayEvent

class LaunchGooglePay(
    private val tapPayHandler: GooglePayHandler,
    private val stripeHandler: GooglePayHandler,
) : JsiEventReceiver<LaunchGooglePayEvent> by
        object : JsiEventReceiver<LaunchGooglePayEvent> {
            /**
             * Looked up once per instance; eventName and method are null if LaunchGooglePayEvent
             * carries no JsiEvent annotation.
             */
            private val jsiEvent = LaunchGooglePayEvent::class.annotations
                .filterIsInstance<JsiEvent>()
                .firstOrNull()

            override val eventName: String? = jsiEvent?.eventName
            override val method: JsiMethod? = jsiEvent?.method
            private var executor: JsExecutor? = null

            override fun injectJsTaskExecutor(executor: JsExecutor) {
                this.executor = executor
            }

            override fun onReceive(
                scope: NyWebControllerScope,
                data: LaunchGooglePayEvent?,
                requestCode: String?,
            ): String? {
                val nonSyncReturnCollector =
                    NonSyncReturnCollector<GooglePayResponse>(executor, requestCode)

                // A null event calls no handler and emits nothing, so the page gets no reply for
                // that request.
                data?.let { launchGooglePayEvent ->
                    when (launchGooglePayEvent.paymentServiceProvider) {
                        GooglePayPaymentServiceProvider.TapPay -> {
                            tapPayHandler.handle(nonSyncReturnCollector, launchGooglePayEvent.totalPayment)
                        }

                        GooglePayPaymentServiceProvider.Stripe -> {
                            stripeHandler.handle(nonSyncReturnCollector, launchGooglePayEvent.totalPayment)
                        }
                    }
                }
                return null
            }

            override fun parse(json: String): LaunchGooglePayEvent? =
                Gson().fromJson(json, LaunchGooglePayEvent::class.java)
        } {

    // Builds the two default handlers from a context; only the TapPay handler also receives the
    // activity-result processor.
    constructor(
        context: Context,
        onActivityResult: TapPayHandler.GooglePayOnActivityResultProcessor,
    ) : this(
        TapPayHandler(context, onActivityResult),
        StripeHandler(context),
    )

    // Runs after either constructor, so the Stripe handler is initialised once per instance, when
    // the receiver is constructed.
    init {
        stripeHandler.initialize()
    }
}
