/*
 * Drives Easy Wallet payment through the TapPay SDK on top of TappayPayment's setup. Once the
 * phone permission is settled, initEasyWallet builds TPDEasyWallet with returnUrl and tells
 * readyCallback to resume. getPrime then asks the wallet for a prime and forwards the result to
 * the caller's callback. When the payment web view meets an Easy Wallet link URL,
 * shouldOverrideUrl opens the trade-order page, passes the redirect URL to the wallet and finishes
 * the activity.
 */
package com.torlanix.module.shoppingcart.payment

import android.content.Context
import android.content.pm.PackageManager
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.wallet.PaymentData
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.MyTradesOrderEntryObj
import com.torlanix.routeargs.argsgen.buildWebViewContentRoute
import com.torlanix.utils.Utils
import com.torlanix.web.OverrideUrlLoading
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryPresenter.NextStepCondition
import tech.velreto.tpdirect.api.TPDEasyWallet

class EasyWalletPayment(context: Context, private val returnUrl: String) : TappayPayment(context), PaymentWebFlow {

    /**
     * Set only by initEasyWallet; reading it before that, for example from getPrime or
     * setRedirectUrl, throws UninitializedPropertyAccessException.
     */
    private lateinit var tpdEasyWallet: TPDEasyWallet

    override fun getPaymentMethod(): PaymentMethod = PaymentMethod.EasyWallet

    override fun getPrime(paymentData: PaymentData?, callback: ThirdPartySDKPayment.GetPrimeCallBack) {
        tpdEasyWallet.getPrime(
            {
                onPrimeSuccess(callback, it)
            },
            { code, msg ->
                onPrimeFailure(callback, code, msg)
            }
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // 101 matches the request code used by TappayPayment.checkPhonePermission; the grant
        // result changes only what is logged.
        if (requestCode == 101) {
            Utils.logCaller("onRequestPermissionsResult REQUEST_READ_PHONE_STATE")
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Utils.logCaller("READ_PHONE_STATE permission granted")
            }
            // initial always
            initEasyWallet(returnUrl)
        } else {
            Utils.logCaller("unknown permission")
        }
    }

    override fun onPhonePermissionGranted() {
        initEasyWallet(returnUrl)
    }

    private fun initEasyWallet(returnUrl: String) {
        // If the wallet is unavailable, readyCallback receives no onReady call at all and
        // tpdEasyWallet stays unset.
        if (!TPDEasyWallet.isEasyWalletAvailable(context)) {
            return
        }
        tpdEasyWallet = TPDEasyWallet(context, returnUrl)
        this.readyCallback?.onReady(NextStepCondition.Resume)
    }

    fun setRedirectUrl(redirectUrl: String) {
        tpdEasyWallet.redirectWithUrl(redirectUrl)
    }

    override fun shouldOverrideUrl(url: String): OverrideUrlLoading? {
        // Any other URL gives null, so no override is supplied for it.
        return when {
            UrlChecker.isEasyCardLinkUrl(url) -> {
                OverrideUrlLoading { activity: FragmentActivity, _: Fragment, _: WebView, redirectUrl: String ->
                    NyRouteDestinations
                        .buildWebViewContentRoute(
                            WebActivityArgs(
                                MyTradesOrderEntryObj.key,
                                MyTradesOrderArgs().toBundle()
                            )
                        )
                        .navigate(activity)
                    setRedirectUrl(redirectUrl)
                    activity.finish()
                }
            }

            else -> null
        }
    }

    private fun onPrimeSuccess(getPrimeCallBack: ThirdPartySDKPayment.GetPrimeCallBack, prime: String) {
        getPrimeCallBack.onSuccess(prime)
    }

    /**
     * Only msg reaches the callback; the error code is dropped.
     */
    private fun onPrimeFailure(getPrimeCallBack: ThirdPartySDKPayment.GetPrimeCallBack, code: Int, msg: String) {
        getPrimeCallBack.onFailure(msg)
    }
}
