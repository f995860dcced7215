package com.garravio.sdk.wallet

/**
 * Covariant in R, so results carrying Nothing (every failure case) fit any WalletCallResult<T>.
 */
sealed interface WalletCallResult<out R> {

    data class Success<out T>(val data: T) : WalletCallResult<T>

    data class Fail(val errorData: WalletErrorInfo<ErrorData>) : WalletCallResult<Nothing>

    data class Error(val exception: WalletErrorInfo<Exception>) : WalletCallResult<Nothing>

    data class SharedFail(val sharedErrorCode: WalletErrorInfo<SharedErrorCode>) : WalletCallResult<Nothing>
}
