package com.torlanix.module.shoppingcart.v2.payment.googlepay

/**
 * The outcome of a Google Pay launch as told to the page (GooglePayResponse.status); each payment
 * service provider has its own set of outcomes.
 */
interface GooglePayStatus
