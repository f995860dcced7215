package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType2

/**
 * Pay type callback that discards the selection.
 */
object IgnorePayTypeResult : (PayType2) -> Unit {
    override fun invoke(payType: PayType2) {
    }
}
