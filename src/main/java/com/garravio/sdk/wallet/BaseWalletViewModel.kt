/*
 * Base view model that sends each WalletCallResult to the caller's callbacks and publishes any
 * message text and shared error code as observable LiveData.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseWalletViewModel : ViewModel() {

    val sharedErrorData = MutableLiveData<WalletErrorInfo<SharedErrorCode>>()
    private val _messageData = MutableLiveData<String>()
    val messageData: LiveData<String>
        get() = _messageData

    suspend fun <T : TextHolderBase> handleResult(
        result: WalletCallResult<T>, onFail: (WalletErrorInfo<ErrorData>) -> Unit = { },
        onError: (WalletErrorInfo<Exception>) -> Unit = { },
        onSharedFail: () -> Unit = {},
        onFinished: () -> Unit = {},
        onSuccess: suspend (T) -> Unit,
    ) {
        when (result) {
            is WalletCallResult.Success -> result.data.let {
                // Message text is published before onSuccess runs, and setting value directly
                // means this must run on the main thread.
                it.text?.let { messageText -> _messageData.value = messageText }
                onSuccess(it)
            }
            is WalletCallResult.Fail -> onFail(result.errorData)
            is WalletCallResult.Error -> onError(result.exception)
            is WalletCallResult.SharedFail -> {
                sharedErrorData.value = result.sharedErrorCode
                onSharedFail()
            }
        }
        // Runs after every branch, including Fail and Error, but is skipped if a callback above
        // throws.
        onFinished()
    }
}
