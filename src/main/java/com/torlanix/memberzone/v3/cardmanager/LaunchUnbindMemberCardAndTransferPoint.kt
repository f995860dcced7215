/*
 * Moves a card's points to the view model's default card and then unbinds the source card, posting
 * the result through the view model's event LiveData. The unbind call runs only after the transfer
 * returns API0001, so any other transfer result leaves the card bound and ends in the generic
 * error message. The progress bar is shown first and hidden in finally on every path, including
 * after a thrown error.
 */
package com.torlanix.memberzone.v3.cardmanager

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.viewmodel.LiveDataUtils
import com.torlanix.data.model.memberzone.MemberCardUnbindData
import com.torlanix.data.model.memberzone.TransferPointData

suspend fun MemberCardManagerViewModel.launchUnbindMemberCardAndTransferPoint(
    handleApiError: Boolean,
    deleteMemberCard: MemberCardItemWrapper
) {
    try {
        fetchProgressbarEvent().postValue(MemberCardManagerViewModel.Event.ShowProgressbar(true))
        // Point and target are each read once here and reused for both the request and the popup.
        val transferredPoint = deleteMemberCard.point
        val targetMemberCard = defaultCard
        val transferPointData = repository.transferPoints(
            deleteMemberCard.cardCode,
            targetMemberCard?.cardCode ?: ""
        )
        when (transferPointData.returnCode) {
            TransferPointData.ReturnCode.API0001 -> {
                val unbindMemberCardData = repository.unbindCard(deleteMemberCard.cardCode)
                when (unbindMemberCardData.returnCode) {
                    MemberCardUnbindData.ReturnCode.API0001 -> {
                        // The popup needs both a point value and a target card; if either is null,
                        // the code shows a message and refreshes the list here instead.
                        if (transferredPoint != null && targetMemberCard != null) {
                            fetchTransferSuccessPopupEvent().postValue(
                                MemberCardManagerViewModel.Event.ShowTransferPointSuccessPopup(
                                    transferredPoint,
                                    targetMemberCard
                                )
                            )
                        } else {
                            LiveDataUtils.trigger(fetchTransferSuccessMessageEvent())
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
