package com.garravio.sdk.wallet

/** Status of a payment or stored-value request as the wallet API reports it ("status"). */
enum class TransactionStatus {
    Pending,
    Success,
    Fail,
    PaymentSuccessful;

    companion object {
        /** The status named [code], or null for a missing or unknown one. */
        fun fromCode(code: String?): TransactionStatus? = entries.firstOrNull { it.name == code }
    }
}
