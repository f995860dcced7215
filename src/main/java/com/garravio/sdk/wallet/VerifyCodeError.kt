package com.garravio.sdk.wallet

/**
 * The error shown under the verification-code field: a wrong code, or one that no longer holds.
 */
enum class VerifyCodeError {
    Incorrect,
    Invalid;

    companion object {
        /** The field error of a code; null when the error is not about the typed code. */
        fun from(code: VerifyErrorCode?): VerifyCodeError? = when (code) {
            VerifyErrorCode.VerifiedCodeIncorrect -> Incorrect
            VerifyErrorCode.VerifiedCodeExpired -> Invalid
            else -> null
        }
    }
}
