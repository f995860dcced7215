package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType2

/**
 * currentIndex is a position in list, the candidates shown for this pay type.
 */
data class CardSwitchDialogData(
    val type: PayType2,
    val currentIndex: Int,
    val list: List<Validatable<*>>
)
