package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * ViewModel for sending verification codes.
 * Manages the state of sending verification codes, loading states, and error handling.
 *
 * @param Send Type parameter extending TextHolderBase for send responses
 * @param useCase Use case that sends the verification code over a channel
 */
internal class SendViewModel<Send: TextHolderBase>(
    val useCase: CodeSender<Send>
) : BaseWalletViewModel()  {

    /**
     * LiveData tracking the loading state during send operations.
     */
    val loadingState = MutableLiveData<Boolean>()

    /**
     * LiveData containing the result of a successful send operation.
     */
    val sendResult = MutableLiveData<Send>()

    /**
     * LiveData containing error information when send operations fail.
     */
    val errorState = MutableLiveData<WalletErrorInfo<VerifyOutcome>>()

    /**
     * Sends a verification code to the user via SMS (default).
     * Handles loading states and error scenarios.
     */
    internal fun send(channel: String = ChannelType.SMS.value){
        // Runs in viewModelScope, so the send is cancelled with the ViewModel; loadingState is set
        // before the call so the UI shows progress for its whole duration.
        viewModelScope.launch {
            loadingState.value = true
            val result = useCase.sendCode(channel)

            fun onRateLimitExceeded(outcome: WalletErrorInfo<ErrorData>) {
                val errorData = outcome.info
                // The dialog is chosen from the server's error code, while the original
                // walletErrorCode is kept.
                errorState.value = WalletErrorInfo(useCase.getErrorDialog(errorData.body.errorCode),outcome.walletErrorCode)
            }

            fun onErrorState(outcome: WalletErrorInfo<Exception>) {
                // Every non-rate-limit error is reported as SystemError, whatever its cause.
                errorState.value = WalletErrorInfo(VerifyOutcome.SystemError, outcome.walletErrorCode)
            }

            handleResult(
                result,
                onFail = ::onRateLimitExceeded,
                onError = ::onErrorState,
                onFinished = {
                    loadingState.value = false
                },
                onSuccess = {
                    sendResult.value = it
                }
            )
        }
    }
}
