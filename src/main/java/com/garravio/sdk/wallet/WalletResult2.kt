package com.garravio.sdk.wallet

/**
 * Covariant in R, so results carrying Nothing (every failure case) fit any WalletResult2<T>.
 */
sealed interface WalletResult2<out R> {

    data class Success<out T>(val data: T) : WalletResult2<T>

    data class Fail(val errorData: DialogEvent<ErrorData>) : WalletResult2<Nothing>

    data class Error(val exception: DialogEvent<Exception>) : WalletResult2<Nothing>

    data class SharedFail(val sharedErrorCode: DialogEvent<SharedErrorCode>) : WalletResult2<Nothing>
}
