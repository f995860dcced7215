package com.garravio.sdk.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Drives the passcode screens (set, reset after forgetting, modify): the new passcode is typed and
 * checked by the server, then typed again and stored through the data source.
 */
class PasscodeModifyViewModel(val dataSource: DataSource<*>) : BaseWalletViewModel() {

    val messageMapper = PasscodeErrorMapper

    val colorData = MutableLiveData<WalletColor>()
    val state = MutableLiveData(PasscodeModifyState.ReadyToCheck)
    val progressState: LiveData<PasscodeModifyState> get() = state

    /** The new passcode (first entry) and its confirmation (second entry). */
    val passcode = MutableLiveData("")
    val confirmPasscode = MutableLiveData("")

    /** True once the first entry is accepted and the confirmation is being typed. */
    val isReenter: LiveData<Boolean> = state.map(AfterCheckingPredicate)

    /** How many digits of the active entry are typed, for the dots of the screen. */
    val filledCount: LiveData<Int> = MediatorLiveData<Int>().apply {
        val mapper = StateLengthMapper(this, this@PasscodeModifyViewModel)
        addSource(state) { mapper(it) }
        addSource(passcode) { mapper(state.value) }
        addSource(confirmPasscode) { mapper(state.value) }
    }

    val tokenData = MutableLiveData<String?>()
    val errorEvent = MutableLiveData<WalletErrorInfo<PasscodeErrorType>?>()

    /** The new passcode, once stored. */
    val doneEvent = MutableLiveData<String?>()

    fun appendDigit(digit: String) {
        when (state.value) {
            PasscodeModifyState.ReadyToCheck -> {
                val input = (passcode.value ?: "") + digit
                if (input.length > PASSCODE_LENGTH) return
                passcode.value = input
                if (input.length == PASSCODE_LENGTH) check(input)
            }
            PasscodeModifyState.ReadyToSet -> {
                val input = (confirmPasscode.value ?: "") + digit
                if (input.length > PASSCODE_LENGTH) return
                confirmPasscode.value = input
                if (input.length == PASSCODE_LENGTH) set(input)
            }
            else -> Unit
        }
    }

    fun removeLast() {
        when (state.value) {
            PasscodeModifyState.ReadyToCheck -> passcode.value = passcode.value.orEmpty().dropLast(1)
            PasscodeModifyState.ReadyToSet -> confirmPasscode.value = confirmPasscode.value.orEmpty().dropLast(1)
            else -> Unit
        }
    }

    /** The first entry goes to the server unconfirmed, which checks it against the passcode rules. */
    private fun check(input: String) {
        state.value = PasscodeModifyState.Checking
        viewModelScope.launch {
            handleResult(
                dataSource.refreshRemote(input)!!,
                onFail = ErrorForwarder(this@PasscodeModifyViewModel),
                onError = NullFieldErrorHandler(this@PasscodeModifyViewModel),
                onSharedFail = ResetAction(this@PasscodeModifyViewModel),
                onSuccess = { MarkReadyToSet(this@PasscodeModifyViewModel)(it) }
            )
        }
    }

    /** The confirmation stores the passcode; the server rejects one that differs from the first entry. */
    private fun set(input: String) {
        state.value = PasscodeModifyState.Setting
        viewModelScope.launch {
            handleResult(
                dataSource.fetchRemote(input)!!,
                onFail = ErrorMessageForwarder(this@PasscodeModifyViewModel),
                onError = NullFieldErrorHandler(this@PasscodeModifyViewModel),
                onSharedFail = ResetAfterFailure(this@PasscodeModifyViewModel),
                onSuccess = {
                    MarkDone(this@PasscodeModifyViewModel)(it)
                    doneEvent.value = input
                }
            )
        }
    }

    /** A request failed: the entry it was sent for is typed again. */
    fun notifyDone() {
        when (state.value) {
            PasscodeModifyState.Checking -> {
                passcode.value = ""
                state.value = PasscodeModifyState.ReadyToCheck
            }
            PasscodeModifyState.Setting -> {
                confirmPasscode.value = ""
                state.value = PasscodeModifyState.ReadyToSet
            }
            else -> Unit
        }
    }

    /** Back to the first entry with nothing typed. */
    fun reset() {
        passcode.value = ""
        confirmPasscode.value = ""
        state.value = PasscodeModifyState.ReadyToCheck
    }

    companion object {
        const val PASSCODE_LENGTH = 6
    }
}

/** Maps a passcode API error code to the dialog it shows; an unknown or missing code is an uncaught error. */
object PasscodeErrorMapper {
    fun toMessage(code: String?): PasscodeErrorType =
        PasscodeErrorType.entries.firstOrNull { it.name == code } ?: PasscodeErrorType.UncaughtError
}
