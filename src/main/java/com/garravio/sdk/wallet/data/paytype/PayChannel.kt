package com.garravio.sdk.wallet.data.paytype

/** Where a transaction was paid (its "channel"): online, or in a store with a payment code. */
enum class PayChannel(val value: String) {
    Online("Online"),
    Offline("Offline");

    companion object {
        /** The channel named [value], or null for a missing or unknown one. */
        fun fromValue(value: String?): PayChannel? = entries.firstOrNull { it.value == value }
    }
}
