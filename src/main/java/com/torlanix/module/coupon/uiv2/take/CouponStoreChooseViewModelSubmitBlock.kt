/*
 * Collects the coupon at the chosen store's location code and maps the return code to a dialog
 * event for the screen. API0001 yields a success dialog, API0004 a not-started dialog carrying the
 * start time, and every other code a failure dialog with the server message. Exceptions emit no
 * event, and the progress state is reset to (false, false) afterwards in all cases.
 */
package com.torlanix.module.coupon.uiv2.take

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.ReturnCodeType
import com.torlanix.module.coupon.uiv2.take.compose.CouponStoreInfo
import com.torlanix.module.coupon.uiv2.take.compose.ProgressState

internal suspend fun CouponStoreChooseViewModel.submitCouponStore(
    showError: Boolean,
    info: CouponStoreInfo,
) {
    try {
        val response = repo.collectAssignLocationCoupon(info.locationCode)
        val returnCodeType = ReturnCodeType.from(response.returnCode)

        when (returnCodeType) {
            ReturnCodeType.API0001 -> {
                // Missing data gives a couponSlaveId of 0, and a missing message gives an empty
                // string.
                _event.value = CouponStoreChooseEvent.CollectSuccessDialog(
                    couponId = repo.getCouponId(),
                    couponSlaveId = response.data?.couponSlaveId ?: 0L,
                    message = response.message.orEmpty(),
                )
            }
            ReturnCodeType.API0004 -> {
                // startTimeMs falls back to 0 when the data, its start date or that date's time
                // value is absent.
                _event.value = CouponStoreChooseEvent.NotStartedDialog(
                    couponId = repo.getCouponId(),
                    couponSlaveId = response.data?.couponSlaveId ?: 0L,
                    startTimeMs = response.data?.usingStartDateTime?.timeLong ?: 0L,
                    message = response.message.orEmpty(),
                )
            }
            else -> {
                _event.value = CouponStoreChooseEvent.CollectFailDialog(
                    message = response.message.orEmpty(),
                )
            }
        }
    } catch (e: Throwable) {
        // A thrown exception leaves _event unchanged, so no dialog appears; the error is shown
        // only when showError is true.
        if (showError) ApiErrorHandler.handleError(e)
    } finally {
        _progressState.value = ProgressState(false, false)
    }
}
