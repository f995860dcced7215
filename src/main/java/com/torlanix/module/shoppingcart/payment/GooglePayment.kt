/*
 * Runs Pay with Google through TapPay. After TappayPayment sets up the SDK and the phone
 * permission is settled, initGooglePay builds TPDGooglePay and reports readiness to readyCallback.
 * loadPaymentData then opens the payment sheet under request code 102. Its result arrives through
 * onLoadPaymentResult, which stores the PaymentData and hands it to the caller, who passes it to
 * getPrime to turn it into a TapPay prime. Every SDK call goes through the nullable googlePay, so
 * calls made before initialization do nothing and fire no callback.
 */
package com.torlanix.module.shoppingcart.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.WalletConstants
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryPresenter.NextStepCondition
import com.torlanix.utils.Utils
import java.math.BigDecimal
import tech.velreto.tpdirect.api.TPDCard
import tech.velreto.tpdirect.api.TPDConsumer
import tech.velreto.tpdirect.api.TPDGooglePay
import tech.velreto.tpdirect.api.TPDMerchant

class GooglePayment(context: Context) : TappayPayment(context) {

    /**
     * Holds the PaymentData from the last RESULT_OK result; null if that result's intent was null.
     */
    private var paymentData: PaymentData? = null

    private var googlePay: TPDGooglePay? = null

    override fun getPaymentMethod(): PaymentMethod = PaymentMethod.GooglePay

    /**
     * Card networks and auth methods handed to TPDMerchant in initGooglePay.
     */
    private val supportedCardTypes =
        arrayOf(
            TPDCard.CardType.Visa,
            TPDCard.CardType.MasterCard,
            TPDCard.CardType.JCB,
            TPDCard.CardType.AmericanExpress
        )

    private val authMethods = arrayOf(
        TPDCard.AuthMethod.Cryptogram3DS
    )

    override fun getPrime(paymentData: PaymentData?, callback: ThirdPartySDKPayment.GetPrimeCallBack) {
        googlePay?.handlePaymentData(
            paymentData,
            { prime, _, _ -> onPrimeSuccess(callback, prime) },
            { code, msg -> onPrimeFailure(callback, code, msg) }
        )
    }

    private fun onPrimeSuccess(
        getPrimeCallBack: ThirdPartySDKPayment.GetPrimeCallBack,
        prime: String?
    ) {
        // The !! assumes the success callback always carries a prime; a null prime throws
        // NullPointerException here instead of reaching onFailure.
        getPrimeCallBack.onSuccess(prime!!)
    }

    private fun onPrimeFailure(
        getPrimeCallBack: ThirdPartySDKPayment.GetPrimeCallBack,
        code: Int,
        msg: String
    ) {
        Utils.logCaller("TapPay getPrime failed : $code, msg : $msg")
        getPrimeCallBack.onFailure(msg)
    }

    override fun onLoadPaymentResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callBack: ThirdPartySDKPayment.OnLoadPaymentCallBack
    ) {
        // Results under any other request code are only logged, so the callback is never invoked
        // for them.
        if (requestCode == LOAD_PAYMENT_DATA_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    paymentData = data?.let { PaymentData.getFromIntent(it) }
                    callBack.onSuccess(paymentData)
                }

                Activity.RESULT_CANCELED -> {
                    callBack.onCancel()
                }

                // The failure callback fires only when the status has a message; without one,
                // callBack receives nothing, as with unmatched result codes in the else branch.
                AutoResolveHelper.RESULT_ERROR -> {
                    val status = AutoResolveHelper.getStatusFromIntent(data)
                    val statusCode = status?.statusCode
                    val statusMsg = status?.statusMessage
                    Utils.logCaller("AutoResolveHelper.RESULT_ERROR : $statusCode , message = $statusMsg")
                    status?.statusMessage?.let { callBack.onFailure(it) }
                }

                else -> {
                    Utils.logCaller("is LOAD_PAYMENT_DATA_REQUEST_CODE but other case")
                }
            }
        } else {
            Utils.logCaller("is not LOAD_PAYMENT_DATA_REQUEST_CODE")
        }
    }

    /**
     * 101 matches the request code used by TappayPayment.checkPhonePermission; the grant result
     * changes only what is logged.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 101) {
            Utils.logCaller("onRequestPermissionsResult REQUEST_READ_PHONE_STATE")
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Utils.logCaller("READ_PHONE_STATE permission granted")
            }
            // initial always
            initGooglePay()
        } else {
            Utils.logCaller("unknown permission")
        }
    }

    /**
     * totalPrice is sent as its BigDecimal string, for example 199.50 becomes "199.50", marked as
     * a final price.
     */
    override fun loadPaymentData(totalPrice: BigDecimal, currency: String) {
        googlePay?.requestPayment(
            TransactionInfo.newBuilder()
                .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                .setTotalPrice(totalPrice.toString())
                .setCurrencyCode(currency)
                .build(),
            LOAD_PAYMENT_DATA_REQUEST_CODE
        )
    }

    override fun onPhonePermissionGranted() {
        initGooglePay()
    }

    private fun initGooglePay() {

        val merchant = TPDMerchant().apply {
            setSupportedNetworks(supportedCardTypes)
            setSupportedAuthMethods(authMethods)
        }

        // All three are false, so the consumer requires no email, shipping address or phone
        // number.
        val allowPrepaidCard = false
        val allowDepositCard = false
        val allowCreditCard = false
        val consumer = TPDConsumer().apply {
            setEmailRequired(allowPrepaidCard)
            setShippingAddressRequired(allowDepositCard)
            setPhoneNumberRequired(allowCreditCard)
        }

        // The cast needs an Activity context; any other Context throws ClassCastException.
        googlePay = TPDGooglePay(context as Activity, merchant, consumer)
        // readyCallback gets exactly one onReady call: Resume on readiness, PaymentAppNotInvalid otherwise.
        googlePay?.checkReadyToPay { isReady, message ->
            if (isReady) {
                this.readyCallback?.onReady(NextStepCondition.Resume)
            } else {
                Utils.logCaller("Cannot use Pay with Google. msg = $message")
                this.readyCallback?.onReady(NextStepCondition.PaymentAppNotInvalid)
            }
        }
    }

    companion object {
        private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 102
    }
}
