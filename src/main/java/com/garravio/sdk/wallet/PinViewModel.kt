package com.garravio.sdk.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The passcode entry page's model (PasscodeEnterFragment). It collects the typed digits and, once
 * the passcode is complete (or biometrics decrypted the stored one), asks the wallet API for a
 * grant with it (users/{uuid}/grant). A grant ends in enterSuccess; a wrong passcode clears the
 * input and shows the attempts made; a restricted wallet or a wrong user status reloads the user,
 * whose status decides where the page goes.
 */
internal class PinViewModel(
    private val repo: WalletRepository,
    private val accessToken: String,
    private val currentUser: User,
) : BaseWalletViewModel() {

    /** Ready: waiting for input; Loading: a request is running; Done: the passcode was accepted. */
    enum class LoadState { Ready, Loading, Done }

    val colors = MutableLiveData<WalletColor>()
    val maxDigits = MutableLiveData(PASSCODE_LENGTH)
    val passcodeInput = MutableLiveData("")

    /** The user reload. */
    val loadState = MutableLiveData(LoadState.Ready)

    /** The passcode check. */
    val enterState = MutableLiveData(LoadState.Ready)

    /** True while either request runs; the page shows its progress layer. */
    val busy: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val update: (LoadState) -> Unit = {
            value = loadState.value == LoadState.Loading || enterState.value == LoadState.Loading
        }
        addSource(loadState, update)
        addSource(enterState, update)
    }

    val passcodeError = MutableLiveData<WalletErrorInfo<PasscodeError>?>()
    val enterErrorData = MutableLiveData<PasscodeEnterErrorData?>()
    val user = MutableLiveData<User?>()
    val enterSuccess = MutableLiveData<EnterSuccessData?>()

    fun appendDigit(digit: String) {
        if (enterState.value != LoadState.Ready) return
        val input = (passcodeInput.value ?: "") + digit
        val length = maxDigits.value ?: PASSCODE_LENGTH
        if (input.length > length) return
        passcodeInput.value = input
        if (input.length == length) {
            requestGrant(input)
        }
    }

    fun removeLast() {
        if (enterState.value != LoadState.Ready) return
        passcodeInput.value = passcodeInput.value.orEmpty().dropLast(1)
    }

    /** The passcode that biometric unlock decrypted is checked like a typed one. */
    fun onDecrypted(passcode: String) {
        if (enterState.value == LoadState.Loading) return
        passcodeInput.value = passcode
        requestGrant(passcode)
    }

    /** A fresh entry, for when the user comes back to the page. */
    fun resetState() {
        passcodeInput.value = ""
        enterState.value = LoadState.Ready
        enterErrorData.value = null
        passcodeError.value = null
        enterSuccess.value = null
    }

    private fun requestGrant(passcode: String) {
        enterState.value = LoadState.Loading
        viewModelScope.launch {
            handleResult(
                repo.linkAccount(accessToken, currentUser.uuid, passcode),
                onFail = { error ->
                    LoadErrorHandler(this@PinViewModel).handle(error)
                    // The user's status tells whether the wallet is now restricted.
                    if (passcodeError.value?.info != PasscodeError.PasscodeIncorrect) {
                        refreshUser()
                    }
                },
                onError = SystemErrorHandler(this@PinViewModel)::handle,
                onSharedFail = {
                    enterState.value = LoadState.Ready
                    passcodeInput.value = ""
                },
                onSuccess = PaymentSuccessAction(this@PinViewModel, passcode),
            )
        }
    }

    private fun refreshUser() {
        loadState.value = LoadState.Loading
        viewModelScope.launch {
            handleResult(
                repo.deleteAccount(accessToken, currentUser.uuid),
                onFail = ReadyOnSuccess(this@PinViewModel)::handle,
                onError = ReadyOnError(this@PinViewModel)::handle,
                onSharedFail = ResetReadyCallback(this@PinViewModel),
                onSuccess = ResultCollector(this@PinViewModel),
            )
        }
    }

    companion object {
        /** The wallet's transaction passcode has six digits. */
        const val PASSCODE_LENGTH = 6
    }
}
