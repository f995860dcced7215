/*
 * Drives a screen that recovers forgotten membership cards: it checks whether recovery is allowed,
 * sends a verify code by SMS or voice, fetches the forgotten cards with that code, then binds the
 * cards the user picks. Each public method launches in viewModelScope, raises the progress event,
 * maps a repo return code to a one-shot event and lowers the progress event in finally. The last
 * ForgottenMemberCardsResult also serves as stored state, because forgottenMemberCardItems reads
 * it back. For that reason, binding only works on the list left by an earlier successful fetch.
 */
package com.torlanix.memberzone.v3.cardmanager.forgetcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.data.model.memberzone.ForgottenMembershipCardsData
import com.torlanix.data.model.memberzone.IsMemberCardForgottenEnable
import com.torlanix.data.model.memberzone.MemberBindCardData
import com.torlanix.data.model.memberzone.MembershipCardOperationValidateRule
import com.torlanix.data.model.memberzone.SendForgottenMembershipCardSMSData
import com.torlanix.data.model.memberzone.SendVerifyCodeByVoice
import com.torlanix.memberzone.v3.cardmanager.MemberCardManagerRepo
import com.torlanix.memberzone.v3.cardmanager.MemberCardOperationWrapper
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

internal class ForgetMemberCardViewModel(val repo: MemberCardManagerRepo) : ViewModel() {
    /**
     * Event only groups the payload classes; none of them extends it, so each LiveData below is
     * typed by its own payload class.
     */
    internal abstract class Event {
        data class ShowProgressbar(val shouldShow: Boolean)
        data class ShowErrorMessage(val message: String? = null, val shouldGoBack: Boolean = false)
        data class IsMemberCardForgottenEnable(val type: MemberCardForgottenEnableType)
        data class VerifyCodeByVoiceResult(val result: VerifyCodeByVoiceResultType)
        object SendSmsVerifyCodeSuccess
        data class ForgottenMemberCardsResult(
            val resultType: ForgottenMemberCardsResultType,
            val list: List<ForgottenMemberCardItemWrapper>? = null,
        )

        data class BindForgottenMemberCardsResult(val successCount: Int, val failCount: Int)
        object BackToMemberCardManagerPage
        object BackToBindCardPage
    }

    internal enum class MemberCardForgottenEnableType {
        Enable, ApiError, OnlyOnlineCard, NoUnBindCard, OverVerifyCodeLimit
    }

    internal enum class ForgottenMemberCardsResultType {
        Success, VerifyCodeInvalid, VerifyCodeExpired
    }

    internal enum class VerifyCodeByVoiceResultType {
        Success, OverVerifyCodeLimit
    }

    /**
     * Each event follows the same pattern: a read-only LiveData view over a private, lazily
     * created SingleLiveEvent that only this class posts to.
     */
    internal val progressbar: LiveData<Event.ShowProgressbar>
        get() = _progressbar
    private val _progressbar: SingleLiveEvent<Event.ShowProgressbar> by lazy { SingleLiveEvent() }

    internal val errorMessage: LiveData<Event.ShowErrorMessage>
        get() = _errorMessage
    private val _errorMessage: SingleLiveEvent<Event.ShowErrorMessage> by lazy { SingleLiveEvent() }

    internal val isForgottenEnable: LiveData<Event.IsMemberCardForgottenEnable>
        get() = _isForgottenEnable
    private val _isForgottenEnable: SingleLiveEvent<Event.IsMemberCardForgottenEnable> by lazy {
        SingleLiveEvent()
    }

    internal val verifyCodeByVoiceResult: LiveData<Event.VerifyCodeByVoiceResult>
        get() = _verifyCodeByVoiceResult
    private val _verifyCodeByVoiceResult: SingleLiveEvent<Event.VerifyCodeByVoiceResult> by lazy {
        SingleLiveEvent()
    }

    internal val sendSmsSuccess: LiveData<Event.SendSmsVerifyCodeSuccess>
        get() = _sendSmsSuccess
    private val _sendSmsSuccess: SingleLiveEvent<Event.SendSmsVerifyCodeSuccess> by lazy {
        SingleLiveEvent()
    }

    internal val forgottenCardsResult: LiveData<Event.ForgottenMemberCardsResult>
        get() = _forgottenCardsResult
    private val _forgottenCardsResult: SingleLiveEvent<Event.ForgottenMemberCardsResult> by lazy {
        SingleLiveEvent()
    }

    internal val bindResult: LiveData<Event.BindForgottenMemberCardsResult>
        get() = _bindResult
    private val _bindResult: SingleLiveEvent<Event.BindForgottenMemberCardsResult> by lazy {
        SingleLiveEvent()
    }

    internal val backToManagerPage: LiveData<Event.BackToMemberCardManagerPage>
        get() = _backToManagerPage
    private val _backToManagerPage: SingleLiveEvent<Event.BackToMemberCardManagerPage> by lazy {
        SingleLiveEvent()
    }

    internal val backToBindCardPage: LiveData<Event.BackToBindCardPage>
        get() = _backToBindCardPage
    private val _backToBindCardPage: SingleLiveEvent<Event.BackToBindCardPage> by lazy { SingleLiveEvent() }

    /**
     * This reads the phone number held by the repo; fetchForgetMemberCardData calls
     * repo.loadCompanyPhoneNumber before it does anything else.
     */
    internal val memberId: String
        get() = repo.companyPhoneNumber
    /**
     * This is empty before any fetch and also after a VerifyCodeInvalid or VerifyCodeExpired
     * result, since those events carry a null list and replace the previous value.
     */
    internal val forgottenMemberCardItems: List<ForgottenMemberCardItemWrapper>
        get() = _forgottenCardsResult.value?.list ?: listOf()

    /**
     * This is the entry check for the flow: it loads the phone number, then turns the server's
     * enable return code into one IsMemberCardForgottenEnable event.
     */
    internal fun fetchForgetMemberCardData() {
        viewModelScope.launch {
            try {
                _progressbar.postValue(Event.ShowProgressbar(true))
                // The number is loaded first, so if it fails, the catch runs and the enable check
                // is never made.
                repo.loadCompanyPhoneNumber()

                val result = repo.fetchMemberCardForgottenEnable()
                // Five known codes map to their own type; any other code falls back to ApiError,
                // the same as API0002.
                val event = when (result) {
                    IsMemberCardForgottenEnable.ReturnCode.API0001 -> Event.IsMemberCardForgottenEnable(
                        MemberCardForgottenEnableType.Enable,
                    )

                    IsMemberCardForgottenEnable.ReturnCode.API0002 -> Event.IsMemberCardForgottenEnable(
                        MemberCardForgottenEnableType.ApiError,
                    )

                    IsMemberCardForgottenEnable.ReturnCode.API0007 -> Event.IsMemberCardForgottenEnable(
                        MemberCardForgottenEnableType.OnlyOnlineCard,
                    )

                    IsMemberCardForgottenEnable.ReturnCode.API0008 -> Event.IsMemberCardForgottenEnable(
                        MemberCardForgottenEnableType.NoUnBindCard,
                    )

                    IsMemberCardForgottenEnable.ReturnCode.API0009 -> Event.IsMemberCardForgottenEnable(
                        MemberCardForgottenEnableType.OverVerifyCodeLimit,
                    )

                    else -> Event.IsMemberCardForgottenEnable(MemberCardForgottenEnableType.ApiError)
                }
                _isForgottenEnable.postValue(event)
            } catch (e: Throwable) {
                // Any exception here asks the UI to show the default message and go back.
                _errorMessage.postValue(Event.ShowErrorMessage(shouldGoBack = true))
            } finally {
                _progressbar.postValue(Event.ShowProgressbar(false))
            }
        }
    }

    /**
     * This sends the SMS code; API0009 is reported on isForgottenEnable rather than as an error,
     * so the observer that handles the enable check also handles the code limit.
     */
    internal fun sendSmsVerifyCode() {
        viewModelScope.launch {
            try {
                _progressbar.postValue(Event.ShowProgressbar(true))
                val returnCode = repo.sendForgottenMembershipCardSms()
                when (returnCode) {
                    SendForgottenMembershipCardSMSData.ReturnCode.API0001 -> {
                        _sendSmsSuccess.call()
                    }

                    SendForgottenMembershipCardSMSData.ReturnCode.API0009 -> {
                        _isForgottenEnable.postValue(Event.IsMemberCardForgottenEnable(MemberCardForgottenEnableType.OverVerifyCodeLimit))
                    }

                    else -> {
                        // Any other return code ends the flow with a go-back error.
                        _errorMessage.postValue(Event.ShowErrorMessage(shouldGoBack = true))
                    }
                }
            } catch (e: Throwable) {
                _errorMessage.postValue(Event.ShowErrorMessage(shouldGoBack = true))
            } finally {
                _progressbar.postValue(Event.ShowProgressbar(false))
            }
        }
    }

    /**
     * This asks for the code by voice; both the success and limit results go to
     * verifyCodeByVoiceResult, and other codes or exceptions become a go-back error.
     */
    internal fun sendVerifyCodeByVoice() {
        viewModelScope.launch {
            try {
                _progressbar.postValue(Event.ShowProgressbar(true))
                val returnCode = repo.sendVerifyCodeByVoice()
                when (returnCode) {
                    SendVerifyCodeByVoice.ReturnCode.API0001 -> {
                        _verifyCodeByVoiceResult.postValue(Event.VerifyCodeByVoiceResult(VerifyCodeByVoiceResultType.Success))
                    }

                    SendVerifyCodeByVoice.ReturnCode.API0009 -> {
                        _verifyCodeByVoiceResult.postValue(Event.VerifyCodeByVoiceResult(VerifyCodeByVoiceResultType.OverVerifyCodeLimit))
                    }

                    else -> {
                        _errorMessage.postValue(Event.ShowErrorMessage(shouldGoBack = true))
                    }
                }
            } catch (e: Throwable) {
                _errorMessage.postValue(Event.ShowErrorMessage(shouldGoBack = true))
            } finally {
                _progressbar.postValue(Event.ShowProgressbar(false))
            }
        }
    }

    /**
     * This exchanges the verify code for the unbound cards. Invalid and expired codes become
     * result events with no list rather than errors, so the user can retry.
     */
    internal fun fetchForgottenMembershipCards(verifyCode: String) {
        viewModelScope.launch {
            try {
                _progressbar.postValue(Event.ShowProgressbar(true))
                val data = repo.fetchForgottenMembershipCards(verifyCode)

                when (data.returnCode) {
                    ForgottenMembershipCardsData.ReturnCode.API0001 -> {
                        // The list is null-checked on its own, so a success code with no card list
                        // still ends in an error.
                        val cardList = data.data?.membershipCardList
                        if (cardList != null) {
                            // Each card is matched to repo.cardMeta by cardMetaId. If no metadata
                            // matches, or cardMeta is null, the title and image URL become empty
                            // strings. Every item starts with shouldUnBind set to true.
                            val wrappers = cardList.map { card ->
                                val meta = repo.cardMeta?.data?.find { meta ->
                                    card.cardMetaId == meta.id
                                }
                                ForgottenMemberCardItemWrapper(
                                    memberCardCode = card.membershipCardCode,
                                    title = meta?.title ?: "",
                                    imageUrl = meta?.imageUrl ?: "",
                                    shouldUnBind = true,
                                )
                            }
                            // setValue updates the value at once, so forgottenMemberCardItems
                            // returns the new wrappers as soon as this line runs.
                            _forgottenCardsResult.setValue(Event.ForgottenMemberCardsResult(ForgottenMemberCardsResultType.Success, wrappers))
                        } else {
                            _errorMessage.postValue(Event.ShowErrorMessage(shouldGoBack = true))
                        }
                    }

                    ForgottenMembershipCardsData.ReturnCode.API0007 -> {
                        _forgottenCardsResult.postValue(Event.ForgottenMemberCardsResult(ForgottenMemberCardsResultType.VerifyCodeInvalid))
                    }

                    ForgottenMembershipCardsData.ReturnCode.API0008 -> {
                        _forgottenCardsResult.postValue(Event.ForgottenMemberCardsResult(ForgottenMemberCardsResultType.VerifyCodeExpired))
                    }

                    else -> {
                        _errorMessage.postValue(Event.ShowErrorMessage(shouldGoBack = true))
                    }
                }
            } catch (e: Throwable) {
                _errorMessage.postValue(Event.ShowErrorMessage(shouldGoBack = true))
            } finally {
                _progressbar.postValue(Event.ShowProgressbar(false))
            }
        }
    }

    /**
     * This binds the selected card codes concurrently, then republishes only the cards that are
     * still unbound and reports the counts. It needs a fetched list in forgottenCardsResult to
     * build the remaining items.
     */
    internal fun bindForgottenMemberCards(cardCodeList: List<String>, operationSetting: MemberCardOperationWrapper?) {
        // If ruleTypeValue is missing or not an integer, length is null and the call goes to the
        // error branch.
        val length = operationSetting?.ruleTypeValue?.toIntOrNull()
        // Only the suffix rule is handled; any other rule type, or a null setting, posts a go-back
        // error without launching.
        if (operationSetting?.ruleType == MembershipCardOperationValidateRule.SuffixMembershipCardCode && length != null) {
            viewModelScope.launch {
                try {
                    _progressbar.postValue(Event.ShowProgressbar(true))
                    // Only bind calls that return API0001 add their full card code here; both the
                    // remaining list and the counts are derived from it.
                    val successCodeList = mutableListOf<String>()
                    // Each card is bound by the last `length` characters of its code
                    cardCodeList.map { cardCode ->
                        launch {
                            try {
                                // For example, with ruleTypeValue "4", the code "ABC123456" is
                                // bound as "3456". If length is longer than the code, the whole
                                // code is sent. A negative length throws here and is caught below
                                // as a failure.
                                val suffixCode = cardCode.takeLast(length)
                                val bindResult = repo.bindCard(suffixCode)
                                when (bindResult.returnCode) {
                                    MemberBindCardData.ReturnCode.API0001 -> {
                                        successCodeList.add(cardCode)
                                    }

                                    else -> {}
                                }
                            } catch (e: Throwable) {
                                // a failed bind stays out of successCodeList and counts as a failure
                            }
                        }
                    }.joinAll()

                    // This keeps every fetched item not bound in this call, including items the
                    // user did not select.
                    val notSuccessCodeList = forgottenMemberCardItems.toMutableList().filter { wrapper ->
                        wrapper.memberCardCode !in successCodeList
                    }
                    // For example, fetched A, B and C with A and B selected, and only A bound: B
                    // stays with shouldUnBind true, and C is set to false because it was not
                    // tried.
                    notSuccessCodeList.forEach { wrapper ->
                        val isUnBindError = cardCodeList.contains(wrapper.memberCardCode)
                        wrapper.shouldUnBind = isUnBindError
                    }
                    // This is posted as Success with the shorter list, so the screen redraws
                    // without the cards just bound.
                    _forgottenCardsResult.postValue(
                        Event.ForgottenMemberCardsResult(
                            ForgottenMemberCardsResultType.Success,
                            notSuccessCodeList,
                        ),
                    )

                    // failCount is the number of submitted codes minus the successes. For example,
                    // 3 submitted and 1 bound gives 2, and a repeated code counts once per entry.
                    _bindResult.postValue(
                        Event.BindForgottenMemberCardsResult(
                            successCount = successCodeList.size,
                            failCount = cardCodeList.size - successCodeList.size,
                        ),
                    )
                } catch (e: Throwable) {
                    // Unlike the other paths, a failure here keeps the default shouldGoBack of
                    // false, so the user stays on the screen.
                    _errorMessage.postValue(Event.ShowErrorMessage())
                } finally {
                    _progressbar.postValue(Event.ShowProgressbar(false))
                }
            }
        } else {
            _errorMessage.postValue(Event.ShowErrorMessage(shouldGoBack = true))
        }
    }

    /**
     * This is the only place the class emits backToManagerPage; the UI calls it to trigger that
     * navigation.
     */
    internal fun consumeBackToManagerPage() {
        _backToManagerPage.call()
    }

    /**
     * This is the only place the class emits backToBindCardPage.
     */
    internal fun consumeBackToBindCardPage() {
        _backToBindCardPage.call()
    }
}
