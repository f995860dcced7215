package com.garravio.sdk.wallet

/**
 * The error codes the wallet API names in an error body ("errorCode"), matched by name; a missing
 * or unknown code is [Unknown].
 */
enum class ErrorType {
    SystemError,
    SystemTempError,
    MethodNotFound,
    MethodNotSupported,
    TransactionExist,
    InvalidNumberOfInstallments,
    NumberOfInstallmentsNotSupport,
    Unknown;

    companion object {
        fun of(code: String?): ErrorType = entries.firstOrNull { it.name == code } ?: Unknown
    }
}
