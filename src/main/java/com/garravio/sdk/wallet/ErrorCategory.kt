package com.garravio.sdk.wallet

/**
 * How a screen handles a failed wallet call: a method the user can change, an error the user may
 * retry, or a fatal error that ends the wallet.
 */
enum class ErrorCategory {
    MethodNotSupported,
    SystemTempError,
    SystemError,
    SystemFatalError;

    companion object {
        /** Codes the screens do not handle on their own end the wallet ([SystemFatalError]). */
        fun from(type: ErrorType?): ErrorCategory = when (type) {
            ErrorType.MethodNotFound, ErrorType.MethodNotSupported -> MethodNotSupported
            ErrorType.SystemTempError -> SystemTempError
            ErrorType.SystemError -> SystemError
            else -> SystemFatalError
        }
    }
}
