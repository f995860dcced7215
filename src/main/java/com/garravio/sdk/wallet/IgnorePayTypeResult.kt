/*
 * A shared PaymentMethodType callback whose invoke has an empty body and discards its input.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PaymentMethodType

object IgnorePayTypeResult : (PaymentMethodType) -> Unit {
    override fun invoke(payType: PaymentMethodType) {
    }
}
