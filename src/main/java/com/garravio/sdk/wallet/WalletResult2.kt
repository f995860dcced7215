package com.garravio.sdk.wallet

/**
 * Covariant in R, so results carrying Nothing (every failure case) fit any WalletResult2<T>.
 */
sealed interface WalletResult2<out R> {

    data class Success<out T>(val data: T) : WalletResult2<T>

    data class Fail(val errorData: WalletErrorInfo<ErrorData>) : WalletResult2<Nothing>

    data class Error(val exception: WalletErrorInfo<Exception>) : WalletResult2<Nothing>

    data class SharedFail(val sharedErrorCode: WalletErrorInfo<SharedErrorCode>) : WalletResult2<Nothing>
}
