/*
 * Card record holding an identifier, optional brand, bank, two string halves, and default and
 * expiry flags.
 */
package com.garravio.sdk.wallet

data class CreditCardCode(
    val uuid: String,
    val cardType: CardBrand?,
    val bank: String,
    val isDefault: Boolean,
    val firstHalf: String,
    val secondHalf: String,
    val isExpired: Boolean
)
