/*
 * Runs the member password change screen: it loads a shop's password length limits and description
 * lines, checks the entered passwords locally, then calls the repository and turns its return code
 * into a state. Callers fetch the regex setting first so that validateAndChangePassword can read
 * the limits from regexNumbers; until then it falls back to 1 and 128. Local check failures go to
 * checkPasswdState and server results go to passwdChangeState. Loading is raised when validation
 * or fetching starts and is lowered on every exit path.
 */
package com.torlanix.memberzone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.utils.isEmptyOrBlank
import com.torlanix.base.utils.isPasswordLengthInRange
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.RegexNumbers
import kotlinx.coroutines.launch

class MemberZoneChangePasswordViewModel(
    private val repository: PasswordSettingRepository
) : ViewModel() {

    private val _passwdChangeState = MutableLiveData<PasswdChangeState>()
    val checkPasswdState: LiveData<CheckPasswdState>
        get() = _checkPasswdState
    private val _checkPasswdState = MutableLiveData<CheckPasswdState>()
    val passwdChangeState: LiveData<PasswdChangeState>
        get() = _passwdChangeState

    private val _descriptions = MutableLiveData<List<String>>()
    val descriptions: LiveData<List<String>>
        get() = _descriptions
    private val _regexNumbers = MutableLiveData<RegexNumbers>()
    val regexNumbers: LiveData<RegexNumbers>
        get() = _regexNumbers
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading

    /**
     * Both helpers use postValue, so they can run off the main thread, and observers receive the
     * value later on it.
     */
    private fun hideLoading() {
        _loading.postValue(false)
    }

    private fun showLoading() {
        _loading.postValue(true)
    }

    /**
     * This does not show loading itself, because validateAndChangePassword raises it before
     * calling. The finally block lowers it whether the call succeeds, returns null or throws.
     */
    fun changePasswd(
        oldPasswd: String,
        newPasswd: String,
        shopId: Int
    ) {
        viewModelScope.launch {
            try {
                val returnCode = repository.changeTorlaNixMemberPassword(
                    oldPasswd = oldPasswd,
                    newPasswd = newPasswd,
                    shopId = shopId
                )
                handleReturnCode(returnCode)
            } catch (ex: Throwable) {
                // Failures go to the shared handler and no change state is posted, so
                // passwdChangeState observers see nothing for this attempt.
                ApiErrorHandler.handleError(ex)
            } finally {
                hideLoading()
            }
        }
    }

    fun fetchPasswordRegexSetting(shopId: Int) {
        viewModelScope.launch {
            try {
                showLoading()
                val response = repository.getPasswordRegexSetting(shopId = shopId)
                // A null response leaves regexNumbers and descriptions unchanged, so validation
                // keeps the earlier limits or the default.
                response?.let { res ->
                    _regexNumbers.postValue(
                        RegexNumbers(
                            res.data.minNumber,
                            res.data.maxNumber
                        )
                    )
                    _descriptions.postValue(res.data.description)
                }
            } catch (ex: Throwable) {
                ApiErrorHandler.handleError(ex)
            } finally {
                hideLoading()
            }
        }
    }

    private fun handleReturnCode(returnCode: LoginReturnCode?) {
        // A null return code posts no state; loading is still lowered by the finally block in
        // changePasswd.
        returnCode?.let {
            hideLoading()
            // Each listed code maps to a state that carries the server message, and a null message
            // becomes an empty string. Any other code yields NotDefined with no message.
            val state = when (it.ReturnCode) {
                "API3171" -> { // changed
                    PasswdChangeState.ChangeCompleted(it.Message.orEmpty())
                }
                "API3172" -> { // old password incorrect
                    PasswdChangeState.OldPasswdIncorrect(it.Message.orEmpty())
                }
                "API3173" -> { // password format incorrect
                    PasswdChangeState.PasswdFormatError(it.Message.orEmpty())
                }
                "API3179" -> { // system error
                    PasswdChangeState.SystemError(it.Message.orEmpty())
                }
                else -> {
                    PasswdChangeState.NotDefined
                }
            }
            _passwdChangeState.postValue(state)
        }
    }

    fun validateAndChangePassword(oldPasswd: String, newPasswd: String, shopId: Int) {
        // Loading stays on from validation through the network call, and each early exit below
        // lowers it again.
        showLoading()
        if (oldPasswd.isEmptyOrBlank()) { // old password is empty
            hideLoading()
            _checkPasswdState.postValue(CheckPasswdState.OldPasswdWrong)
            return
        }
        if (newPasswd.isEmptyOrBlank()) { // new password is empty
            hideLoading()
            _checkPasswdState.postValue(CheckPasswdState.NewPasswdEmpty)
            return
        }
        // This reads the current value of regexNumbers, so limits posted by
        // fetchPasswordRegexSetting apply only once delivered. For example, with nothing fetched
        // yet, minLength is 1 and maxLength is 128.
        val (minLength, maxLength) = regexNumbers.value ?: RegexNumbers(1, 128)
        if (newPasswd.isPasswordLengthInRange(
                minLength,
                maxLength
            ).not() // length incorrect
        ) {
            hideLoading()
            _checkPasswdState.postValue(CheckPasswdState.NewPasswdLengthWrong)
        } else {
            changePasswd(oldPasswd, newPasswd, shopId)
        }
    }

    /**
     * These are results of local checks, posted before any request is made. An empty or blank old
     * password is reported as OldPasswdWrong.
     */
    sealed class CheckPasswdState {
        object OldPasswdWrong : CheckPasswdState()
        object NewPasswdEmpty : CheckPasswdState()
        object NewPasswdLengthWrong : CheckPasswdState()
    }

    /**
     * Server call outcomes, one per handled return code, plus NotDefined for any other code.
     */
    sealed class PasswdChangeState {
        /** 更改成功 */
        data class ChangeCompleted(val message: String) : PasswdChangeState()

        /** 舊密碼錯誤 */
        data class OldPasswdIncorrect(val errorMessage: String) : PasswdChangeState()

        /** 密碼格式錯誤 */
        data class PasswdFormatError(val errorMessage: String) : PasswdChangeState()

        /** 系統錯誤 */
        data class SystemError(val errorMessage: String) : PasswdChangeState()

        /**
         * 未定義錯誤
         */
        object NotDefined : PasswdChangeState()
    }

    companion object
}
