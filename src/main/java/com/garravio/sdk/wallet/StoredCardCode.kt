package com.garravio.sdk.wallet

/**
 * A stored-value card, with its balance held as an integer amount in the given currency.
 */
data class StoredCardCode(
    val uuid: String,
    val cardNumber: String,
    val imageUrl: String,
    val isDefault: Boolean,
    val currency: Currency,
    val amount: Int,
    val title: String,
    val connections: List<StoredValueIdConnection>
)
