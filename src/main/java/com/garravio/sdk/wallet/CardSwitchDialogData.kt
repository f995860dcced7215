/*
 * Holds a payment method type, a current index and Validatable items.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PaymentMethodType

data class CardSwitchDialogData(
    val type: PaymentMethodType,
    val currentIndex: Int,
    val list: List<Validatable<*>>
)
