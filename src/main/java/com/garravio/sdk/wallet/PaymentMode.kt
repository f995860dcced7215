package com.garravio.sdk.wallet

/** Where stored value is topped up: in a store (with a payment code) or online; in tab order. */
enum class PaymentMode {
    Instore,
    Online;

    companion object {
        /** The mode named [value], or null for a missing or unknown one. */
        fun parse(value: String?): PaymentMode? = entries.firstOrNull { it.name == value }
    }
}
