/*
 * Pairs a valid-credit-card flag with the list of payment action states.
 */
package com.garravio.sdk.wallet

internal data class TransactionPaymentMethod(
    val hasValidCreditCard: Boolean,
    val methods: List<ActionState>
)
