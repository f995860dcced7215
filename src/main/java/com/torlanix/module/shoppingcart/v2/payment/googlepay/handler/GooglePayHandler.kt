/*
 * Contract for a Google Pay provider: set it up once, then take a payment request and emit its
 * outcome to a collector.
 */
package com.torlanix.module.shoppingcart.v2.payment.googlepay.handler

import com.torlanix.module.shoppingcart.v2.payment.googlepay.GooglePayResponse
import com.torlanix.nineyiwebview.core.receiver.NonSyncReturnCollector

import java.math.BigDecimal

interface GooglePayHandler {
    fun initialize()
    fun handle(collector: NonSyncReturnCollector<GooglePayResponse>, totalPayment: BigDecimal?)
}
