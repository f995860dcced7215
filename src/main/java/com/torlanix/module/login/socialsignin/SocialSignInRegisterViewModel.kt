/*
 * Registers a user through Facebook or LINE social sign-in and checks the phone number first,
 * turning each repository reply into LiveData the screen observes. A call sets loading to true,
 * runs the repository request in viewModelScope, maps the return code to one LiveData, and resets
 * loading in finally. Exceptions go to ApiErrorHandler, not to any LiveData here. Each mutable
 * field is private and is exposed read-only through a matching getter.
 */
package com.torlanix.module.login.socialsignin

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.LoginType
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginReturnResult
import kotlinx.coroutines.launch

class SocialSignInRegisterViewModel(
    private val repo: SocialSignInRegisterRepository,
) : ViewModel() {
    private val disposableHelper: CompositeDisposableHelper = CompositeDisposableHelper()

    /**
     * These getters read the backing fields only when called, so declaring the fields further down
     * does not leave them null.
     */
    val loadingData: LiveData<Boolean>
        get() = loading
    val errorMessageData: LiveData<String>
        get() = errorMessage
    val infoMessageData: LiveData<String>
        get() = infoMessage
    val registerSuccessData: LiveData<Boolean>
        get() = registerSuccess
    val phoneNumberCheckData: LiveData<CheckPhoneNumberEvent>
        get() = phoneNumberCheckResult
    val checksumData: LiveData<SocialChecksum>
        get() = checksumState
    val registrationBlockedData: LiveData<Boolean>
        get() = registrationBlocked
    /**
     * Callers reach the helper through this getter; within this class only clearDisposables acts
     * on it.
     */
    val disposableHelperData: CompositeDisposableHelper
        get() = disposableHelper

    private val loading = MutableLiveData<Boolean>()
    private val errorMessage = MutableLiveData<String>()
    private val infoMessage = MutableLiveData<String>()
    private val registerSuccess = MutableLiveData<Boolean>()
    private val phoneNumberCheckResult = MutableLiveData<CheckPhoneNumberEvent>()
    private val checksumState = MutableLiveData<SocialChecksum>()
    private val registrationBlocked = MutableLiveData<Boolean>()

    // Maps the Facebook register API's return code to the matching UI state.
    private fun handleReturnCode(returnCode: LoginReturnCode) {
        // A null code returns with no state change, and a code not listed here is also ignored.
        // For example, "API3114" posts SocialChecksum(true) and "API3001" posts
        // SocialChecksum(false, true).
        when (returnCode.ReturnCode ?: return) {
            "API3111" -> {
                checksumState.value = SocialChecksum()
            }
            "API3112" -> {
                errorMessage.value = returnCode.Message
            }
            "API3113" -> {
                registrationBlocked.value = true
            }
            "API3114" -> {
                checksumState.value = SocialChecksum(true)
            }
            "API3001" -> {
                checksumState.value = SocialChecksum(false, true)
            }
            "API3119" -> {
                infoMessage.value = returnCode.Message
            }
        }
    }

    // Maps the LINE register API's return code to the matching UI state.
    private fun handleLineReturnCode(lineRegisterResult: LoginReturnResult) {
        // This follows the Facebook mapping, but success is posted here only, on "API3314"; the
        // Facebook path never sets registerSuccess. A null message posts nothing rather than an
        // empty string.
        when (lineRegisterResult.returnCode ?: return) {
            "API3312" -> {
                lineRegisterResult.message?.let { errorMessage.value = it }
            }
            "API3314" -> {
                registerSuccess.value = true
            }
            "API3315" -> {
                checksumState.value = SocialChecksum(true)
            }
            "API3311" -> {
                checksumState.value = SocialChecksum()
            }
            "API3001" -> {
                checksumState.value = SocialChecksum(false, true)
            }
            "API3313", "API3319" -> {
                lineRegisterResult.message?.let { infoMessage.value = it }
            }
        }
    }

    /**
     * Any login type other than Facebook or Line is only logged, so no LiveData changes and
     * loading stays as it was.
     */
    fun registerWithLoginType(loginType: LoginType, countryCode: String, countryProfileId: Int, cellPhone: String) {
        when (loginType) {
            LoginType.Facebook -> facebookRegister(countryCode, countryProfileId, cellPhone)
            LoginType.Line -> lineRegister(countryCode, countryProfileId, cellPhone)
            else -> Log.e("TorlaNix", "Here is for social sign in only.")
        }
    }

    fun lineRegister(countryCode: String, countryProfileId: Int, cellPhone: String) {
        // This is set before launching so observers see loading at once, and the finally block
        // clears it whether the request succeeds or throws.
        loading.value = true
        viewModelScope.launch {
            try {
                val registerResult = repo.createLineRegisterRequest(
                    countryCode,
                    countryProfileId,
                    cellPhone,
                )
                handleLineReturnCode(registerResult)
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            } finally {
                loading.value = false
            }
        }
    }

    /**
     * Same flow as lineRegister, but the result is a LoginReturnCode and goes through
     * handleReturnCode.
     */
    fun facebookRegister(countryCode: String, countryProfileId: Int, cellPhone: String) {
        loading.value = true
        viewModelScope.launch {
            try {
                val returnCode = repo.createFacebookRegisterRequest(
                    countryCode,
                    countryProfileId,
                    cellPhone,
                )
                handleReturnCode(returnCode)
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            } finally {
                loading.value = false
            }
        }
    }

    fun checkPhoneNumberFormat(selectedCountry: CountryProfile, cellPhone: String) {
        // A blank number fails at once with an empty message, skipping the request and leaving
        // loading untouched.
        if (cellPhone.isBlank()) {
            phoneNumberCheckResult.value = CheckPhoneNumberEvent.Fail("")
            return
        }
        loading.value = true
        viewModelScope.launch {
            try {
                // The alias code is upper-cased before sending, so "tw" goes out as "TW".
                val result = repo.checkPhoneNumber(selectedCountry.aliasCode.uppercase(), cellPhone)
                // Codes other than the two listed post to infoMessage instead of the phone check
                // result; a null message becomes "".
                when (result.returnCode) {
                    "API3701" -> phoneNumberCheckResult.value = CheckPhoneNumberEvent.Success
                    "API3702" -> phoneNumberCheckResult.value = CheckPhoneNumberEvent.Fail(result.message ?: "")
                    else -> infoMessage.value = result.message ?: ""
                }
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            } finally {
                loading.value = false
            }
        }
    }

    fun clearDisposables() {
        disposableHelper.clear()
    }

    /**
     * Fail may carry an empty message, as in the blank-input case, so observers should not rely on
     * it being non-empty.
     */
    sealed class CheckPhoneNumberEvent {
        object Success : CheckPhoneNumberEvent()
        data class Fail(val message: String) : CheckPhoneNumberEvent()
    }
}
