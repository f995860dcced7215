package com.garravio.sdk.wallet

/** The brand of a credit card, as the wallet API names it ("cardBrand"). */
enum class CardBrand(val code: String) {
    Visa("VISA"),
    MasterCard("MASTERCARD"),
    JCB("JCB"),
    UnionPay("UNIONPAY");

    companion object {
        /** The brand named [code] (case ignored), or null for a missing or unknown one. */
        fun from(code: String?): CardBrand? = entries.firstOrNull { it.code.equals(code, ignoreCase = true) }
    }
}
