package com.garravio.sdk.wallet

/**
 * The outcome of a confirm-to-pay step as ConfirmToPayFragment shows it.
 */
enum class ResultType {
    PendingStatusSuccess,
    PendingStatusFail,
    PendingStatusTimeout,
    Timeout,
    MethodNotFound,
    SystemError,
    SystemFatalError,
    TransactionExist,
    InvalidNumberOfInstallments,
    NumberOfInstallmentsNotSupport,
    GrantIncorrect;

    companion object {
        /** A rejected grant asks for it again; any other payment failure ends the wallet. */
        fun fromGrant(grant: AccountErrorType?): ResultType =
            if (grant == AccountErrorType.GrantIncorrect) GrantIncorrect else SystemFatalError

        /** The outcome of a failed submit of the selected method and instalments. */
        fun fromSubmit(type: ErrorType?): ResultType = when (type) {
            ErrorType.MethodNotFound, ErrorType.MethodNotSupported -> MethodNotFound
            ErrorType.TransactionExist -> TransactionExist
            ErrorType.InvalidNumberOfInstallments -> InvalidNumberOfInstallments
            ErrorType.NumberOfInstallmentsNotSupport -> NumberOfInstallmentsNotSupport
            ErrorType.SystemError, ErrorType.SystemTempError -> SystemError
            else -> SystemFatalError
        }
    }
}
