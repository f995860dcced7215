package com.torlanix.memberzone.v3.cardmanager

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.viewmodel.LiveDataUtils
import com.torlanix.data.model.memberzone.MemberDefaultCardSettingData
import com.torlanix.memberzone.v3.cardmanager.MemberCardManagerViewModel.Event

/**
 * Attempts to set the selected [cardNumber] as default card.
 * Set the selected card as default only when operations succeed.
 * @param cardNumber - Desired default card number
 * @param handleError - Whether a failure is passed to ApiErrorHandler.
 */
suspend fun MemberCardManagerViewModel.setDefaultMemberCard(
    cardNumber: String,
    handleError: Boolean,
) {
    try {
        // Shown before the request, and the finally block always hides it again, even on error.
        fetchProgressbarEvent.postValue(Event.ShowProgressbar(true))

        val result = repository.fetchMemberDefaultCardSetting(cardNumber)
        // Only API0001 counts as success; every other return code shows the generic error message.
        when (result.returnCode) {
            MemberDefaultCardSettingData.ReturnCode.API0001 -> {
                LiveDataUtils.trigger(fetchSetDefaultSuccessEvent)
                // The selection changes locally only after the server accepts the new default.
                repository.selectCard(cardNumber)
            }
            else -> {
                fetchErrorMessageEvent.postValue(Event.ShowErrorMessage())
            }
        }
    } catch (e: Throwable) {
        if (handleError) ApiErrorHandler.handleError(e)
        // Errors always reach the UI as a message, whether or not ApiErrorHandler also handled
        // them.
        fetchErrorMessageEvent.postValue(Event.ShowErrorMessage())
    } finally {
        fetchProgressbarEvent.postValue(Event.ShowProgressbar(false))
    }
}
