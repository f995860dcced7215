package com.garravio.sdk.wallet

/** The state of a wallet user ("status" of the wallet API's user). */
enum class UserStatus {
    Active,
    PasscodeNotSet,
    VerificationRequired,
    Restricted;

    companion object {
        /** The status named [value], or null for a missing or unknown one. */
        fun fromValue(value: String?): UserStatus? = entries.firstOrNull { it.name == value }
    }
}
