package com.garravio.sdk.wallet

/** Errors the pay and stored-value screens show to the user. */
enum class ErrorCode {
    QRCodeError,
    TransactionVerifyError,
    CodeExpired,
    EmptyCreditCard,
    MethodError,
    FeatureError,
    ApplyInstalmentRequirementNotMet,
    SystemTempError,
    SystemFatalError;

    companion object {
        /** A method the user can change, an error worth retrying, or else a fatal error. */
        fun from(type: ErrorType?): ErrorCode = when (type) {
            ErrorType.MethodNotFound, ErrorType.MethodNotSupported -> MethodError
            ErrorType.SystemTempError -> SystemTempError
            else -> SystemFatalError
        }
    }
}
