/*
 * A shared PaymentMethodType callback that ignores its argument and returns Unit.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PaymentMethodType

object IgnorePayTypeHandler : (PaymentMethodType) -> Unit {
    override fun invoke(payType: PaymentMethodType) = Unit
}
