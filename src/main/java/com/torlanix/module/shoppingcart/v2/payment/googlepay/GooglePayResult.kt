package com.torlanix.module.shoppingcart.v2.payment.googlepay

/**
 * The payment service provider's part of a Google Pay answer to the page (GooglePayResponse.data):
 * Stripe's payment method id or TapPay's prime.
 */
interface GooglePayResult
