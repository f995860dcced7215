package com.garravio.sdk.wallet

/**
 * A stored-value card, with its balance held as an integer amount in the given currency; amount
 * defaults to zero when no balance is given.
 */
data class StoredCardCode(
    val uuid: String,
    val cardNumber: String,
    val imageUrl: String,
    val isDefault: Boolean,
    val currency: Currency,
    val amount: Int = 0,
    val title: String = "",
    val connections: List<StoredValueIdConnection> = emptyList()
)
