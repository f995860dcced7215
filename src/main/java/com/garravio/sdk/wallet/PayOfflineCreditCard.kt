package com.garravio.sdk.wallet

data class PayOfflineCreditCard (
    val uuid: String,
    val cardType: CardBrand?,
    val bank: String,
    val isDefault: Boolean,
    val secondHalf: String,
    val hasInstalmentEntry: Boolean,
    val isExpired: Boolean,
) {
    /**
     * The generated toString is overridden to print the name CreditCardCode rather than
     * PayOfflineCreditCard; field order matches the constructor.
     */
    override fun toString(): String =
        "CreditCardCode(uuid=$uuid, cardType=$cardType, bank=$bank, isDefault=$isDefault, secondHalf=$secondHalf, hasInstalmentEntry=$hasInstalmentEntry, isExpired=$isExpired)"
}
