package com.torlanix.module.shoppingcart.v2.payment.googlepay

/** The outcomes of a Google Pay launch through TapPay, sent to the page by name. */
enum class TapPayGooglePayResultStatus : GooglePayStatus {
    SUCCESS,
    ERROR_NO_KEY,
    ERROR_NO_CARD,
    ERROR_PAY_CANCEL,
    ERROR_PAY_ERROR,
    ERROR_NO_PRIME,
}

/** The outcomes of a Google Pay launch through Stripe, sent to the page by name. */
enum class StripeGooglePayResultStatus : GooglePayStatus {
    SUCCESS,
    ERROR_NO_PUBLISHABLE_KEY,
    ERROR_NO_MERCHANT_COUNTRY_CODE,
    ERROR_NO_CARD,
    ERROR_NO_PAYMENT_METHOD_ID,
    ERROR_PAY_CANCEL,
    ERROR_PAY_ERROR,
}
