/*
 * Runs a two-step third-party sign-in: the token is first exchanged for a registration status, and
 * only on a success code is a member login made with the token that status returns. Results reach
 * the UI as single-fire LiveData events: registration flags, a message for any failure code, and
 * login info on success. Thrown errors go to the caller's callback.
 */
package com.torlanix.module.login.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.data.RefereeInfo
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.base.utils.compatFlatMapConcat
import com.torlanix.module.login.config.LoginStatus
import com.torlanix.module.login.manager.LoginMainManager
import com.torlanix.module.login.models.AfterLoginInfo
import com.torlanix.module.login.models.IndependentThirdPartyLoginRepo
import com.torlanix.module.login.operation.ThirdPartyLoginMemberOperation
import com.torlanix.module.login.operation.ThirdPartyRegisterWithTokenOperation
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch

class ThirdPartyLoginFlowViewModel(
    private val repo: IndependentThirdPartyLoginRepo,
    private val disposableHelper: CompositeDisposableHelper
) : ViewModel() {

    private val message = SingleLiveEvent<String>()
    fun getMessage(): LiveData<String> = message

    private val newRegisteredPrompt = SingleLiveEvent<Boolean>()
    fun getNewRegisteredPrompt(): LiveData<Boolean> = newRegisteredPrompt

    private val afterLoginInfo = SingleLiveEvent<AfterLoginInfo>()
    fun getAfterLoginInfo(): LiveData<AfterLoginInfo> = afterLoginInfo

    private val newlyRegistered = SingleLiveEvent<Boolean>()
    fun getNewlyRegistered(): LiveData<Boolean> = newlyRegistered

    fun doThirdPartyLogin(authToken: String, refereeInfo: RefereeInfo?, systemErrorCallback: () -> Unit) {
        // The token is stored on the shared manager before any request runs, so it stays set even
        // when both requests later fail.
        LoginMainManager.getInstance().setToken(authToken)
        viewModelScope.launch {
            try {

                // Shared by both stages: the status stage sets it and the collector reads it to
                // choose ThirdPartyRegister or ThirdPartyLogin. It stays false when the status
                // data or its flag is null.
                var isThirdPartyNewRegistered = false

                // The whole chain is retried once before the error callback fires
                flow {
                    emit(repo.getThirdPartyMemberRegisterStatusWithToken(authToken))
                }.compatFlatMapConcat {
                    if (it?.returnCode == ThirdPartyRegisterWithTokenOperation.SUCCESS) {
                        isThirdPartyNewRegistered = it?.data?.isThirdPartyNewRegistered ?: false
                        // These events are posted before the login call, so a retry after a thrown
                        // error can fire them a second time.
                        newlyRegistered.value = isThirdPartyNewRegistered
                        if (isThirdPartyNewRegistered) {
                            newRegisteredPrompt.value = true
                        }

                        flow {
                            // A missing token in the status data is sent as an empty string rather
                            // than stopping the chain.
                            emit(repo.loginThirdPartyMember(it?.data?.token ?: "", refereeInfo))
                        }
                    } else {
                        message.value = it?.message ?: ""
                        // An empty flow ends the chain without emitting, so the collector never
                        // runs and no login info is posted.
                        emptyFlow()
                    }

                }.retry(1).collect { loginReturnCode ->
                    // As the login screen's third-party step: only the shop's success code signs in.
                    if (loginReturnCode?.ReturnCode == ThirdPartyLoginMemberOperation.SUCCESS) {
                        val status = if (isThirdPartyNewRegistered) LoginStatus.ThirdPartyRegister else LoginStatus.ThirdPartyLogin
                        afterLoginInfo.value = AfterLoginInfo(status, refereeInfo)
                    } else {
                        message.value = loginReturnCode?.Message.orEmpty()
                    }
                }
            } catch (e: Throwable) {
                // Reached only when a stage still throws after the retry; failure return codes
                // come back as messages instead.
                systemErrorCallback()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposableHelper.clear()
    }
}
