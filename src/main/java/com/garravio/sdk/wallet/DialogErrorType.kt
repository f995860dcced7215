package com.garravio.sdk.wallet

/**
 * Errors the credit card manage screen shows in a dialog; each picks its own message and the
 * action run on confirm (see CreditCardManageFragment).
 */
enum class DialogErrorType {
    SetDefaultFail,
    MethodNotSupport,
    Reselect,
    SystemTempError,
    SystemError,
    SystemFatalError,
}
