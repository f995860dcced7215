package com.torlanix.memberzone.v3.cardmanager

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.viewmodel.LiveDataUtils
import com.torlanix.data.model.memberzone.TransferPointData
import com.torlanix.memberzone.v3.cardmanager.MemberCardManagerViewModel.Event

/**
 * Attempts to transfer from [fromCardNumber] to [toCardNumber].
 * @param fromCardNumber - Card number the points are transferred from.
 * @param toCardNumber - Card number the points are transferred to.
 * @param handleError - Whether a failure is passed to ApiErrorHandler.
 */
suspend fun MemberCardManagerViewModel.transferPoint(
    fromCardNumber: String,
    toCardNumber: String,
    handleError: Boolean,
) {
    try {
        fetchProgressbarEvent.postValue(Event.ShowProgressbar(true))

        val result = repository.transferPoints(fromCardNumber, toCardNumber)
        // API0001 is success, API0002 gets its own failure popup, and any other code shows a
        // generic error.
        when (result.returnCode) {
            TransferPointData.ReturnCode.API0001 -> {
                LiveDataUtils.trigger(fetchTransferSuccessMessageEvent)
                // Card data is reloaded only after a successful transfer, so the shown balances
                // reflect the new points.
                getMemberCardData()
            }
            TransferPointData.ReturnCode.API0002 -> {
                LiveDataUtils.trigger(fetchTransferFailPopupEvent)
            }
            else -> {
                fetchErrorMessageEvent.postValue(Event.ShowErrorMessage())
            }
        }
    } catch (e: Throwable) {
        if (handleError) ApiErrorHandler.handleError(e)
        // Exceptions show the generic error message too, regardless of handleError.
        fetchErrorMessageEvent.postValue(Event.ShowErrorMessage())
    } finally {
        // Runs on success, on failure and on every return code, so the progress bar is never left
        // showing.
        fetchProgressbarEvent.postValue(Event.ShowProgressbar(false))
    }
}
