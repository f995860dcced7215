package com.garravio.sdk.wallet

/** The kind of transaction a recommendation is asked for ("transactionType"). */
enum class TransactionType(val value: String) {
    Payment("Payment"),
    Deposit("Deposit");

    companion object {
        /** The type named [value], or null for an unknown one. */
        fun fromValue(value: String?): TransactionType? = entries.firstOrNull { it.value == value }
    }
}
