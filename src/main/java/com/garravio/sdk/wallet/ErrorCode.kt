package com.garravio.sdk.wallet

/** Errors the pay and stored-value screens show to the user. */
enum class ErrorCode {
    QRCodeError,
    TransactionVerifyError,
    CodeExpired,
    EmptyCreditCard,
    MethodError,
    ApplyInstalmentRequirementNotMet,
    SystemTempError,
    SystemFatalError,
}
