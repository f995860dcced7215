/*
 * Holds the login screen's state. This covers flags for the register, bind-phone and
 * third-party-register flows, a cached social sign-in, and LiveData for loading, password rules
 * and one-shot events. Stored login state comes from LoginMainActivityRepo.
 * fetchPasswordRegexSetting loads the shop's password rules from PasswordSettingRepository on
 * viewModelScope. The flow flags live only in memory and are lost with the view model, while the
 * login type is persisted by the repo.
 */
package com.torlanix.module.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.LoginType
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.login.RegexNumbers
import com.torlanix.memberzone.PasswordSettingRepository
import kotlinx.coroutines.launch

class LoginMainActivityViewModel(
    private val repo: LoginMainActivityRepo,
    private val passwordSettingRepo: PasswordSettingRepository
) : ViewModel() {
    private var thirdPartyRegister = false
    private var registerFlow = false
    private var bindPhoneFlow = false
    /**
     * _registerEvent and _dialogEvent only ever receive true, so the emission itself is the signal
     * rather than the value.
     */
    private val _registerEvent = MutableLiveData<Boolean>()
    private val _dialogEvent = MutableLiveData<Boolean>()
    private val _loading = MutableLiveData<Boolean>()

    var socialSignIn: SocialSignIn = SocialSignIn()

    private val _passwordDescriptions = MutableLiveData<List<String>>()
    private val _regexNumbers = MutableLiveData<RegexNumbers>()

    val passwordDescriptions: LiveData<List<String>> = _passwordDescriptions
    val regexNumbers: LiveData<RegexNumbers> = _regexNumbers
    val loading: LiveData<Boolean> = _loading

    fun setRegisterFlow(isRegisterFlow: Boolean) {
        this.registerFlow = isRegisterFlow
        // setValue must be called on the main thread. The event fires with true even when
        // isRegisterFlow is false.
        this._registerEvent.value = true
    }

    fun showDialog() {
        this._dialogEvent.value = true
    }

    fun setBindPhoneFlow(isBindPhoneFlow: Boolean) {
        this.bindPhoneFlow = isBindPhoneFlow
    }

    fun saveLoginType(type: LoginType) {
        repo.setLoginType(type)
    }

    /**
     * Captures repo.loginType at call time, so saveLoginType must run first. For example, saving
     * Line and then setting token "t" gives SocialSignIn(Line, "t").
     */
    fun setSocialToken(token: String) {
        // cache for the later use
        socialSignIn = SocialSignIn(repo.loginType, token)
    }

    fun setThirdPartyRegister(isThirdPartyRegister: Boolean) {
        this.thirdPartyRegister = isThirdPartyRegister
    }

    fun getIsRegisterFlow(): Boolean {
        return this.registerFlow
    }

    fun getIsBindPhoneFlow(): Boolean {
        return this.bindPhoneFlow
    }

    fun getRegisterEvent(): LiveData<Boolean> {
        return this._registerEvent
    }

    fun getDialogEvent(): LiveData<Boolean> {
        return _dialogEvent
    }

    fun isPasswordSet(): Boolean {
        return repo.getIsPasswordSet()
    }

    fun getIsFacebookLogin(): Boolean {
        return repo.getIsFacebookLogin()
    }

    fun getIsLineLogin(): Boolean {
        return repo.getIsLineLogin()
    }

    fun isPhoneBound(): Boolean {
        return repo.getIsPhoneBound()
    }

    fun isThirdPartyRegister(): Boolean {
        return thirdPartyRegister
    }

    fun getLoginType(): LoginType {
        // During phone binding the flow always counts as a Torlanix login, whatever type is stored.
        return if (getIsBindPhoneFlow()) LoginType.Torlanix else repo.loginType
    }

    /**
     * Hands out the cached token only when its type matches a stored login flag. Facebook with
     * isFacebookLogin true gives the token, Facebook with it false gives "", and None or any other
     * type always gives "".
     */
    fun getSocialToken(): String {
        var token = ""
        when (socialSignIn.loginType) {
            LoginType.Facebook -> {
                if (getIsFacebookLogin()) {
                    token = socialSignIn.token
                }
            }
            LoginType.Line -> {
                if (getIsLineLogin()) {
                    token = socialSignIn.token
                }
            }
            else -> {}
        }
        return token
    }

    /**
     * postValue lets these be called from any thread. Several posts made before the main thread
     * runs may collapse into the last value.
     */
    fun showLoading() {
        _loading.postValue(true)
    }

    fun hideLoading() {
        _loading.postValue(false)
    }

    fun fetchPasswordRegexSetting(shopId: Int) {
        viewModelScope.launch {
            try {
                showLoading()
                val res = passwordSettingRepo.getPasswordRegexSetting(shopId)
                // A null response leaves both LiveData values unchanged, and the loading flag is
                // still cleared in finally.
                res?.let {
                    _regexNumbers.postValue(
                        RegexNumbers(
                            res.data.minNumber, res.data.maxNumber
                        )
                    )
                    _passwordDescriptions.postValue(res.data.description)
                }
            } catch (e: Throwable) {
                // Any failure from the repository call goes to ApiErrorHandler and is not
                // rethrown.
                ApiErrorHandler.handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * 需透過變數記錄 LoginType 狀態做後續判斷
     */
    data class SocialSignIn(
        val loginType: LoginType = LoginType.None,
        val token: String = ""
    )
}
