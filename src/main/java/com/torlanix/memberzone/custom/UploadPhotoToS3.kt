/*
 * Uploads photo bytes with form fields to the given URL through the view model's repo, then either
 * checks the upload result or sets the session flow to false, shows the error popup and logs an
 * AWS error event. A thrown error and a non-success status lead to the same state updates.
 */
package com.torlanix.memberzone.custom

import com.torlanix.base.agatha.event.LoggerApiErrorEvent
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil.Host
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil.Page
import retrofit2.HttpException

internal suspend fun CustomMemberZoneViewModel.uploadPhotoToS3(shouldHandleErrors: Boolean, uploadUrl: String, formData: Map<String, String>, photoBytes: ByteArray) {
    try {
        val response = repo.uploadMemberPhoto(uploadUrl, formData, photoBytes)
        // Only 200 and 204 count as success; any other status, such as 201, takes the error
        // branch.
        if (response.code() == 200 || response.code() == 204) {
            checkPhotoUploadResult()
        } else {
            endSessionFlow.value = false
            apiErrorState.value = CustomMemberZoneViewModel.ApiErrorState.ShowApiErrorPopup(false)
            // If reading the error body throws, the empty catch keeps the outer handler from
            // running again, so the popup stays set and no event is logged.
            try {
                apiErrorEventState.value = LoggerApiErrorEvent(
                    uploadUrl,
                    response.raw().request.method,
                    response.code(),
                    response.errorBody()?.string() ?: "",
                    ErrorDisplayCodeUtil.format(Host.AWS, "001", "01", Page.MemberZone),
                )
            } catch (_: Exception) {
            }
        }
    } catch (e: Throwable) {
        // shouldHandleErrors gates only the shared handler; the state updates below run either
        // way.
        if (shouldHandleErrors) {
            ApiErrorHandler.handleError(e)
        }
        endSessionFlow.value = false
        apiErrorState.value = CustomMemberZoneViewModel.ApiErrorState.ShowApiErrorPopup(false)
        // Only an HttpException logs an event, coded "99" instead of the "01" used for a
        // non-success status.
        if (e is HttpException) {
            apiErrorEventState.value = LoggerApiErrorEvent(
                e,
                ErrorDisplayCodeUtil.format(Host.AWS, "001", "99", Page.MemberZone),
            )
        }
    }
}
