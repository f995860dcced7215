package com.garravio.sdk.wallet

/**
 * The error codes of a payment made with a grant: the grant is no longer valid (it is renewed and
 * the payment retried), or the account cannot pay.
 */
enum class AccountErrorType {
    GrantIncorrect,
    AccountWrong;

    companion object {
        fun fromCode(code: String?): AccountErrorType? = entries.firstOrNull { it.name == code }
    }
}
