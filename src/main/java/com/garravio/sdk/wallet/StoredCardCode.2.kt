package com.garravio.sdk.wallet

/**
 * Holds one stored card; amount defaults to zero when no balance is given.
 */
data class StoredCardCode(
        val uuid: String,
        val cardNumber: String,
        val imageUrl: String,
        val isDefault: Boolean,
        val amount: Int = 0,
        val currency: Currency
)
