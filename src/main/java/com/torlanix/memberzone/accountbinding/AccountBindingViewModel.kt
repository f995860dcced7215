/*
 * Account binding screen state, exposed as read-only Compose State: a list of binding statuses,
 * Line and Facebook binding outcomes, and a loading flag. Each public request sets loading to
 * true, launches a coroutine on viewModelScope that calls the repo, and writes the outcome into
 * one state holder. It clears loading in finally, so this happens on both success and failure.
 * Errors are passed to ApiErrorHandler and then turned into a failure state instead of being
 * rethrown. The screen calls the clear methods after it has handled a Line or Facebook result.
 */
package com.torlanix.memberzone.accountbinding

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.memberzone.BindingLineMemberResult
import com.torlanix.data.model.memberzone.FbSocialBindingResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AccountBindingViewModel(val repo: AccountBindingRepo) : ViewModel() {

    /**
     * Stays Nothing until getAccountBindingStatus finishes for the first time.
     */
    private val _uiState = mutableStateOf<UiState>(UiState.Nothing)
    val uiState: State<UiState>
        get() = _uiState

    private val _loading = mutableStateOf(false)
    val loading: State<Boolean>
        get() = _loading

    private val _lineBindingState = mutableStateOf<LineBindingState>(LineBindingState.Nothing)
    val lineBindingState: State<LineBindingState>
        get() = _lineBindingState

    private val _fbBindingState = mutableStateOf<FbBindingState>(FbBindingState.Nothing)
    val fbBindingState: State<FbBindingState>
        get() = _fbBindingState

    fun bindLineMember(lineToken: String) {
        _loading.value = true

        viewModelScope.launch {
            try {
                val result = repo.bindLineMember(lineToken)
                _lineBindingState.value = LineBindingState.ShowBindLineResult(result)
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
                // A thrown error still produces a ShowBindLineResult, with Unknown, so the screen
                // always gets an outcome to react to.
                _lineBindingState.value =
                    LineBindingState.ShowBindLineResult(BindingLineMemberResult.Unknown)
            } finally {
                _loading.value = false
            }
        }
    }

    fun fbSocialBinding(token: String) {
        _loading.value = true

        viewModelScope.launch {
            try {
                val result = repo.bindFacebookAccount(token)
                // The raw return code is mapped through FbSocialBindingResult.from, and a null
                // message becomes an empty string so the state never holds null.
                _fbBindingState.value =
                    FbBindingState.ShowBindFbResult(
                        result = FbSocialBindingResult.from(result.returnCode),
                        message = result.message ?: "",
                    )
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
                _fbBindingState.value = FbBindingState.ShowBindFbResult(
                    FbSocialBindingResult.Unknown,
                    message = "",
                )
            } finally {
                _loading.value = false
            }
        }
    }

    fun getAccountBindingStatus() {
        _loading.value = true

        viewModelScope.launch {
            try {
                // Short delay before requesting the binding status
                delay(100)

                val result = repo.fetchAccountBindingStatus()
                // An empty list is treated the same as a thrown error, so Success only ever
                // carries at least one status entry.
                _uiState.value = if (result.isEmpty()) {
                    UiState.ApiError
                } else {
                    UiState.Success(
                        status = result,
                    )
                }
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
                _uiState.value = UiState.ApiError
            } finally {
                _loading.value = false
            }
        }
    }

    fun getLineChannelId() {
        _loading.value = true

        viewModelScope.launch {
            try {
                val result = repo.fetchLineChannelId()
                // An empty channel id, like a failure, leaves lineBindingState unchanged, so the
                // screen does not navigate and only the loading flag resets.
                if (result.isNotEmpty()) {
                    _lineBindingState.value = LineBindingState.GoToLineBinding(result)
                }
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            } finally {
                _loading.value = false
            }
        }
    }

    /**
     * mutableStateOf ignores a write that is equal to the current value, so resetting to Nothing
     * lets a second, identical ShowBindFbResult register as a change.
     */
    fun clearFbBindingState() {
        _fbBindingState.value = FbBindingState.Nothing
    }

    /**
     * Needed for the same reason as the Facebook reset, for both ShowBindLineResult and
     * GoToLineBinding.
     */
    fun clearLineBindingState() {
        _lineBindingState.value = LineBindingState.Nothing
    }

    companion object

    sealed interface UiState {
        data object Nothing : UiState
        data object ApiError : UiState

        data class Success(
            val status: List<AccountBindingStatusWrapper>,
        ) : UiState
    }

    sealed interface FbBindingState {
        data object Nothing :
            FbBindingState

        data class ShowBindFbResult(
            val result: FbSocialBindingResult,
            val message: String,
        ) : FbBindingState
    }

    sealed interface LineBindingState {
        data object Nothing :
            LineBindingState

        data class ShowBindLineResult(
            val result: com.torlanix.data.model.memberzone.BindingLineMemberResult,
        ) : LineBindingState

        /**
         * Holds the non-empty channel id returned by getLineChannelId.
         */
        data class GoToLineBinding(
            val lineChannelId: String,
        ) : LineBindingState
    }
}
