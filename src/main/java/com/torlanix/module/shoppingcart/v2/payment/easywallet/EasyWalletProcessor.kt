/*
 * Launches the TapPay EasyWallet flow from a web page and completes it when the wallet returns. A
 * JSI receiver reads TapPay credentials from config, sets up the SDK, checks that the wallet is
 * available and requests a prime. It sends each outcome back to the page asynchronously through a
 * NonSyncReturnCollector. The receiver stores the TPDEasyWallet it creates in the shared
 * easyWallet field, and the URL overrider later hands the return URL to that same instance, so a
 * launch must come first for the redirect to reach a wallet.
 */
package com.torlanix.module.shoppingcart.v2.payment.easywallet

import android.app.Activity
import android.content.Context
import android.webkit.WebResourceRequest
import com.google.gson.Gson
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.executor.JsExecutor
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.core.receiver.NonSyncReturnCollector
import com.torlanix.nineyiwebview.core.urloverrider.UrlOverrider
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.payment.LaunchEasyWalletEvent
import com.torlanix.routeargs.argsgen.MyTradesOrderEntryObj
import com.torlanix.routeargs.argsgen.buildWebViewContentRoute
import tech.velreto.tpdirect.api.TPDEasyWallet
import tech.velreto.tpdirect.api.TPDServerType
import tech.velreto.tpdirect.api.TPDSetup
import tech.velreto.tpdirect.callback.TPDEasyWalletGetPrimeSuccessCallback
import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback

class EasyWalletProcessor {

    /**
     * Replaced by each launch that passes the availability check and read by handleUrlOverride; it
     * is null until the first such launch.
     */
    var easyWallet: TPDEasyWallet? = null

    /**
     * The lambda's receiver is passed on as the scope, and this processor as the owner of
     * easyWallet.
     */
    fun getUrlOverrider(context: Context): UrlOverrider =
        UrlOverrider { request -> handleUrlOverride(context, this@EasyWalletProcessor, this, request) }

    fun getJsiReceiver(context: Context): JsiEventReceiver<LaunchEasyWalletEvent> =
        object : JsiEventReceiver<LaunchEasyWalletEvent> {
            // Read once per receiver object; eventName and method are null if
            // LaunchEasyWalletEvent carries no JsiEvent annotation.
            private val jsiEvent = LaunchEasyWalletEvent::class.annotations
                .filterIsInstance<JsiEvent>()
                .firstOrNull()

            override val eventName: String? = jsiEvent?.eventName
            override val method: JsiMethod? = jsiEvent?.method
            // Set by injectJsTaskExecutor; onReceive passes whatever is held at that moment, which
            // is null if nothing has been injected yet.
            private var executor: JsExecutor? = null

            override fun injectJsTaskExecutor(executor: JsExecutor) {
                this.executor = executor
            }

            override fun onReceive(
                scope: NyWebControllerScope,
                data: LaunchEasyWalletEvent?,
                requestCode: String?,
            ): String? {
                // Every result, error or success, reaches the page through this collector tied to
                // the request code, which is why each branch of onReceive returns null.
                val nonSyncReturnCollector =
                    NonSyncReturnCollector<EasyWalletJsiResponse>(executor, requestCode)

                val serverType = if (NyConfigV2.isSandbox()) {
                    TPDServerType.Sandbox
                } else {
                    TPDServerType.Production
                }
                val appId = NyConfigV2.getTapPay()?.appId
                val appKey = NyConfigV2.getTapPay()?.appKey

                // A null appId, or a null or empty appKey, ends the launch with ERROR before the
                // SDK is touched.
                if (appId == null || appKey.isNullOrEmpty()) {
                    nonSyncReturnCollector.emit(
                        EasyWalletJsiResponse(
                            EasyWalletResultStatus.ERROR,
                            "TapPay SDK launch failed: no appId or appKey",
                            null,
                        ),
                    )
                    return null
                }

                // Setup runs on every launch, before the availability check and the wallet
                // creation below.
                TPDSetup.init(context, appId, appKey, serverType)

                if (!TPDEasyWallet.isEasyWalletAvailable(context)) {
                    nonSyncReturnCollector.emit(
                        EasyWalletJsiResponse(
                            EasyWalletResultStatus.ERROR,
                            "EasyWallet launch failed",
                            null,
                        ),
                    )
                    return null
                }

                // Each launch builds a new wallet for the event's URL, replacing any earlier one;
                // a null event gives an empty URL.
                easyWallet = TPDEasyWallet(context, data?.url.orEmpty())
                // getPrime returns without waiting for the result. Success later emits SUCCESS
                // with the prime and an empty message, and failure emits ERROR with the SDK's
                // status and message.
                easyWallet?.getPrime(
                    TPDEasyWalletGetPrimeSuccessCallback { prime ->
                        nonSyncReturnCollector.emit(
                            EasyWalletJsiResponse(
                                EasyWalletResultStatus.SUCCESS,
                                "",
                                EasyWalletTapPayPrime(prime),
                            ),
                        )
                    },
                    TPDGetPrimeFailureCallback { status, message ->
                        nonSyncReturnCollector.emit(
                            EasyWalletJsiResponse(
                                EasyWalletResultStatus.ERROR,
                                "EasyWallet get Prime failed: status $status - $message",
                                null,
                            ),
                        )
                    },
                )
                return null
            }

            override fun parse(json: String): LaunchEasyWalletEvent? =
                Gson().fromJson(json, LaunchEasyWalletEvent::class.java)
        }

    // On the EasyWallet return URL: open the order list, hand the URL to the wallet and close this page
    private fun handleUrlOverride(
        context: Context,
        processor: EasyWalletProcessor,
        scope: NyWebControllerScope,
        webResourceRequest: WebResourceRequest?,
    ): Boolean {
        val url = webResourceRequest?.url?.toString().orEmpty()

        if (UrlChecker.isEasyCardLinkUrl(url)) {
            // Steps run in this order: open the order list, pass the URL to the stored wallet,
            // then finish the page, but only when the context is an Activity.
            NyRouteDestinations.buildWebViewContentRoute(
                WebActivityArgs(
                    MyTradesOrderEntryObj.key,
                    MyTradesOrderArgs().toBundle(),
                ),
            ).navigate(context)
            processor.easyWallet?.redirectWithUrl(url)
            if (context is Activity) {
                context.finish()
            }
            // True reports the URL as handled here; any other URL returns false and is left to
            // other handling.
            return true
        }
        return false
    }
}
