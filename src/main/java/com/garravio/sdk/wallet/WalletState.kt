/*
 * The wallet result is either Empty or a Success with string balance and amount plus an optional
 * channel, option data and finish time.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayChannel

sealed interface WalletState {
    object Empty : WalletState
    data class Success(
        val balance: String,
        val amount: String,
        val channel: PayChannel?,
        val typeData: WalletOptionMarker?,
        val finishTime: String?
    ) : WalletState
}
