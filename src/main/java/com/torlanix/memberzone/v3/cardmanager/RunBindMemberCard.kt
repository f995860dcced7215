/*
 * Binds a card code through the repository and turns the return code into view-model events. On
 * success it either stores a redirect card code or emits a success message, then navigates back.
 * API0002 posts a bind-fail message, and any other code posts a generic error. The progress
 * indicator is shown first and hidden on every path.
 */
package com.torlanix.memberzone.v3.cardmanager

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.viewmodel.emit
import com.torlanix.data.model.memberzone.MemberBindCardData
import com.torlanix.memberzone.v3.cardmanager.MemberCardManagerViewModel.Event.ShowBindMemberCardFailMessage
import com.torlanix.memberzone.v3.cardmanager.MemberCardManagerViewModel.Event.ShowErrorMessage
import com.torlanix.memberzone.v3.cardmanager.MemberCardManagerViewModel.Event.ShowProgressbar

private suspend fun MemberCardManagerViewModel.runBindMemberCard(
    showUnlimitedErrorMessage: Boolean,
    cardCode: String
) {
    try {
        fetchProgressbarEvent().postValue(ShowProgressbar(true))

        val memberCardData = repository.bindCard(cardCode)
        when (memberCardData.returnCode) {
            // Only API0001 counts as success, and the back-navigation below fires whether or not a
            // redirect card code came back.
            MemberBindCardData.ReturnCode.API0001 -> {
                val data = memberCardData.data
                val membershipCardCode = data?.membershipCardCode
                if (membershipCardCode != null) {
                    // If a redirect card exists, use its card code.
                    repository.setCardCode(membershipCardCode)
                } else {
                    // If redirect not exist, showing success message
                    fetchBindMemberCardSuccessMessageEvent().emit()
                }
                fetchBackToPreviousPageEvent().emit()
            }
            MemberBindCardData.ReturnCode.API0002 -> {
                fetchBindFailMessageEvent().postValue(ShowBindMemberCardFailMessage)
            }
            else -> {
                fetchErrorMessageEvent().postValue(ShowErrorMessage())
            }
        }
        // Reached for every return code, so the progress indicator is hidden whether binding
        // succeeded or not.
        fetchProgressbarEvent().postValue(ShowProgressbar(false))
    } catch (error: Throwable) {
        try {
            if (showUnlimitedErrorMessage) {
                ApiErrorHandler.handleError(error)
            }
            fetchErrorMessageEvent().postValue(ShowErrorMessage())
        } finally {
            // This is in finally so the indicator is hidden even if the error handler itself
            // throws.
            fetchProgressbarEvent().postValue(ShowProgressbar(false))
        }
    }
}
