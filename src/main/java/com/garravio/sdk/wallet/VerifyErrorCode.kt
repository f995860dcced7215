package com.garravio.sdk.wallet

/**
 * The error codes of the wallet API's verification-code calls (send, resend, verify), matched by
 * name.
 */
enum class VerifyErrorCode {
    VerifiedCodeIncorrect,
    VerifiedCodeExpired,
    VerifiedCodeTempRestricted,
    VerifiedCodeRestricted,
    UserVerifyFail,
    UserStatusIncorrect;

    companion object {
        fun fromCode(code: String?): VerifyErrorCode? = entries.firstOrNull { it.name == code }
    }
}
