package com.torlanix.module.shoppingcart.payment

import android.content.Intent
import com.google.android.gms.wallet.PaymentData
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryPresenter.NextStepCondition
import java.math.BigDecimal

/**
 * A payment made through a payment SDK in the app (Google Pay, EasyWallet) before the order is
 * sent: the checkout asks it to get ready and goes on with the step it answers; the payment sheet's
 * result comes back through [onLoadPaymentResult], and [getPrime] turns it into the SDK's prime.
 */
abstract class ThirdPartySDKPayment {

    /** The SDK's answer to getting ready: the checkout's next step (null: nothing to do). */
    fun interface OnReadyPreparePaymentCallBack {
        fun onReady(nextStep: NextStepCondition?)
    }

    /** The prime of a payment, or why there is none. */
    interface GetPrimeCallBack {
        fun onSuccess(prime: String)
        fun onFailure(message: String)
    }

    /** The payment sheet's result: the payment's data, cancelled, or failed. */
    interface OnLoadPaymentCallBack {
        fun onSuccess(paymentData: PaymentData?)
        fun onCancel()
        fun onFailure(message: String)
    }

    abstract fun getPaymentMethod(): PaymentMethod

    abstract fun preparePayment(paymentCallBack: OnReadyPreparePaymentCallBack)

    abstract fun getPrime(paymentData: PaymentData?, callback: GetPrimeCallBack)

    abstract fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)

    /** The payment sheet's activity result; payments without a sheet take none. */
    open fun onLoadPaymentResult(requestCode: Int, resultCode: Int, data: Intent?, callBack: OnLoadPaymentCallBack) {}

    /** Opens the payment sheet for the amount; payments without a sheet have none. */
    open fun loadPaymentData(totalPrice: BigDecimal, currency: String) {}
}
