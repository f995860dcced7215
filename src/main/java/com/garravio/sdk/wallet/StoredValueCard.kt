package com.garravio.sdk.wallet

/**
 * A stored value card as the manage page lists it: its payment method id (copied by the page),
 * name, card number, the balance already formatted with its currency, and the card art.
 */
data class StoredValueCard(
    val id: String,
    val name: String,
    val cardNumber: String,
    val balance: String?,
    val imageUrl: String? = null,
)
