package com.torlanix.module.shoppingcart.payment

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryPresenter.NextStepCondition

/**
 * A payment made through a payment SDK in the app (Google Pay, EasyWallet) before the order is
 * sent: the checkout asks it to get ready and goes on with the step it answers.
 */
abstract class ThirdPartySDKPayment {

    /** The SDK's answer to getting ready: the checkout's next step (null: nothing to do). */
    fun interface OnReadyPreparePaymentCallBack {
        fun onReady(nextStep: NextStepCondition?)
    }
}
