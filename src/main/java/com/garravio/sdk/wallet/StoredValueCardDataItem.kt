/*
 * Holds one stored value card's identifiers, image URL and money text as plain strings.
 */
package com.garravio.sdk.wallet

data class StoredValueCardDataItem(
    val uuid: String,
    val cardNumber: String,
    val imageUrl: String,
    val moneyText: String,
)
