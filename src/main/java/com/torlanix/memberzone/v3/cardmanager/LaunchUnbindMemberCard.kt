/*
 * Unbinds one member card through the repository and reports the result to the screen through the
 * view model's event LiveData. The progress bar is shown before the call and hidden in the finally
 * block, so it is cleared on every path, including after a thrown error. The card's
 * needUnbindSuccessPopup flag decides whether an API0001 result posts a popup event or a message
 * followed by a list refresh.
 */
package com.torlanix.memberzone.v3.cardmanager

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.viewmodel.LiveDataUtils
import com.torlanix.data.model.memberzone.MemberCardUnbindData

suspend fun MemberCardManagerViewModel.launchUnbindMemberCard(
    handleApiError: Boolean,
    deleteMemberCard: MemberCardItemWrapper
) {
    try {
        fetchProgressbarEvent().postValue(MemberCardManagerViewModel.Event.ShowProgressbar(true))
        val unbindMemberCardData = repository.unbindCard(deleteMemberCard.cardCode)
        // Any return code other than API0001 or API0002 ends in the generic error message.
        when (unbindMemberCardData.returnCode) {
            MemberCardUnbindData.ReturnCode.API0001 -> {
                if (deleteMemberCard.needUnbindSuccessPopup) {
                    fetchUnbindSuccessPopupEvent().postValue(
                        MemberCardManagerViewModel.Event.ShowMemberCardUnbindSuccessPopup(
                            deleteMemberCard
                        )
                    )
                } else {
                    LiveDataUtils.trigger(fetchUnbindSuccessMessageEvent())
                    refreshMemberCards()
                }
            }

            MemberCardUnbindData.ReturnCode.API0002 -> {
                LiveDataUtils.trigger(fetchUnbindFailPopupEvent())
            }

            else -> {
                fetchErrorMessageEvent().postValue(MemberCardManagerViewModel.Event.ShowErrorMessage())
            }
        }
    } catch (e: Throwable) {
        // handleApiError only decides whether the shared handler sees the error; the error message
        // event is posted either way.
        if (handleApiError) {
            ApiErrorHandler.handleError(e)
        }
        fetchErrorMessageEvent().postValue(MemberCardManagerViewModel.Event.ShowErrorMessage())
    } finally {
        fetchProgressbarEvent().postValue(MemberCardManagerViewModel.Event.ShowProgressbar(false))
    }
}
