/*
 * Drives a code-verification screen by holding each piece of UI state in a MutableLiveData that
 * the screen observes. The lambdas inside the default timer and code-field states call back into
 * this view model. Resend and verify each launch a coroutine in viewModelScope, set loading, call
 * the use case, and pass the result to handleResult. handleResult then routes it to resendResult,
 * verifyResult or errorEvent, and each of the four callbacks clears loading. Countdown ticks and
 * code edits replace state by copying the current value, or the default when the value is null.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class VerificationViewModel<Resend : TextHolderBase, Verify : TextHolderBase>(private val useCase: VerificationFlow<Resend, Verify>) : BaseWalletViewModel() {

    var lastTimerId: Int? = null

    val uiState = MutableLiveData(WalletColor())
    val resendResult = MutableLiveData<Resend>()
    val verifyResult = MutableLiveData<Verify>()

    val loading = MutableLiveData<Boolean>()

    /**
     * These lambdas capture this view model, so the screen's resend button calls
     * resendVerification with its default SMS channel.
     */
    private val defaultTimerState = NoReceiveSMSSectionState(
        resendVerification = {
            resendVerification()
        },
        onNoReceiveSMSClick = {
            clickNoReceiveSms()
        }
    )

    val resendState = MutableLiveData(defaultTimerState)

    private val defaultCodeState = VerifyCodeFieldState(
        onVerifyCodeChange = { setVerifyCode(it) },
        verify = {
            verifyVerificationCode()
        }
    )

    val codeInputState = MutableLiveData(defaultCodeState)

    val errorEvent = MutableLiveData<WalletErrorInfo<VerifyOutcome>>()

    fun updateResendCountdown(millis: Long) {
        // copy keeps the other fields, so a countdown tick leaves restricted and the click flag as
        // they were.
        resendState.value = (resendState.value ?: defaultTimerState).copy(
            resendCountdown = formatCountdown(millis),
        )
    }

    fun resendVerification(channel: String = ChannelType.SMS.value) {
        viewModelScope.launch {
            loading.value = true
            val result = useCase.resendCode(channel)
            // In onFail, the body's error code picks both the dialog type and whether resend is
            // restricted. onError always reports SystemError and sets restricted to false.
            // onSharedFail only clears loading.
            handleResult(
                result,
                onFail = {
                    val info = it.info.body
                    val resendError = useCase.getResendState(info.errorCode)
                    errorEvent.value = WalletErrorInfo(resendError.errorDialogType, it.walletErrorCode)
                    resendState.value = (resendState.value ?: defaultTimerState).copy(restricted = resendError.isRestricted)
                    loading.value = false
                },
                onError = {
                    errorEvent.value = WalletErrorInfo(VerifyOutcome.SystemError, it.walletErrorCode)
                    resendState.value = (resendState.value ?: defaultTimerState).copy(
                        restricted = false,
                    )
                    loading.value = false
                },
                onSharedFail = {
                    loading.value = false
                },
                onSuccess = {
                    resendResult.value = it
                    loading.value = false
                },
            )
        }
    }

    fun updateCountdown(millis: Long) {
        resendState.value = (resendState.value ?: defaultTimerState).copy(
            initCountdown = formatCountdown(millis),
        )
    }

    private fun setVerifyCode(code: String) {
        codeInputState.value = (codeInputState.value ?: defaultCodeState).copy(
            verifyCode = code,
        )
    }

    /**
     * Integer division drives the format: 65000 ms gives 65 s and 1 min, so "01:05"; 45000 ms
     * gives "45"; anything under 1000 ms gives 0 s and an empty string.
     */
    private fun formatCountdown(millis: Long): String {
        val seconds = millis / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60

        return when {
            seconds == 0L -> ""
            minutes > 0 -> String.format("%02d:%02d", minutes, remainingSeconds)
            else -> seconds.toString()
        }
    }

    private fun clickNoReceiveSms() {
        // Only sets the flag; nothing in this class sets it back to false.
        resendState.value = (resendState.value ?: defaultTimerState).copy(isNoReceiveSMSClicked = true)
    }

    fun verifyVerificationCode(channel: String = ChannelType.SMS.value) {
        val input = codeInputState.value?.verifyCode
        // A null or empty code returns before launching, so loading and errorEvent stay unchanged.
        if (input.isNullOrEmpty()) return
        viewModelScope.launch {
            loading.value = true
            val result = useCase.verifyCode(input, channel)

            // In onFail, errorEvent is set to null when the use case gives no dialog type, while
            // the field still receives the error message type.
            handleResult(
                result,
                onFail = {
                    val info = it.info.body
                    val verifyError = useCase.getErrorData(info.errorCode)
                    val errorDialogType = verifyError.errorDialogType
                    errorEvent.value = errorDialogType?.let { nnErrorDialogType ->
                        WalletErrorInfo(nnErrorDialogType, it.walletErrorCode)
                    }
                    codeInputState.value = (codeInputState.value ?: defaultCodeState).copy(
                        errorCodeMessageType = verifyError.errorMessageType,
                    )
                    loading.value = false
                },
                onError = {
                    errorEvent.value = WalletErrorInfo(VerifyOutcome.SystemError, it.walletErrorCode)
                    loading.value = false
                },
                onSharedFail = {
                    loading.value = false
                },
                onSuccess = {
                    verifyResult.value = it
                    loading.value = false
                },
            )
        }
    }

    companion object
}
