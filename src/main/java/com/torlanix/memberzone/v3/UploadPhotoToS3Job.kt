/*
 * Posts the photo bytes with the given form fields to the upload URL through the repository. A 200
 * or 204 response makes it ask the view model to check the upload result. Any other outcome hides
 * the progress bar and posts ShowApiError, and when possible it also posts a LoggerApiErrorEvent
 * tagged with an AWS member-zone error display code.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.agatha.event.LoggerApiErrorEvent
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.utils.ExceptionExt
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.memberzone.v3.data.MemberZoneV3Event

import retrofit2.HttpException

internal class UploadPhotoToS3Job(
    private val showError: Boolean,
    private val viewModel: MemberZoneViewModelV3,
    private val url: String,
    private val fields: Map<String, String>,
    private val photo: ByteArray
) {
    suspend fun run() {
        try {
            val response = viewModel.memberZoneRepo.uploadPhotoToS3(
                url = url,
                fields = fields,
                photo = photo
            )
            // A null response counts as failure but logs nothing, since it has no status or body.
            // A 403, by contrast, hides the progress bar and logs with sub-code 01.
            if (response != null && (response.code() == 200 || response.code() == 204)) {
                viewModel.invokeCheckPhotoUploadResult()
            } else {
                viewModel.progressBarEvent.postValue(MemberZoneV3Event.ShowProgressBar(false))
                viewModel.apiError.postValue(MemberZoneV3Event.ShowApiError(false))
                if (response != null) {
                    // This try keeps errors from reading the body or request out of the outer
                    // catch, which would post the progress and error events a second time.
                    try {
                        val errorTemplate = ErrorDisplayCodeUtil.format(
                            ErrorDisplayCodeUtil.Host.AWS,
                            "001",
                            "01",
                            ErrorDisplayCodeUtil.Page.MemberZone,
                        )
                        // This reads the request method from the raw response, which is available
                        // on a failed response as well.
                        val method = response.raw().request.method
                        viewModel.loggerApiError.postValue(
                            LoggerApiErrorEvent(
                                url,
                                method,
                                response.code(),
                                response.errorBody()?.string().orEmpty(),
                                errorTemplate
                            )
                        )
                    } catch (e: Exception) {
                        // failures while building the log event are ignored
                    }
                }
            }
        } catch (error: Throwable) {
            if (showError) ApiErrorHandler.handleApiError(error)

            viewModel.progressBarEvent.postValue(MemberZoneV3Event.ShowProgressBar(false))
            viewModel.apiError.postValue(MemberZoneV3Event.ShowApiError(false))

            // Only a thrown HttpException is logged, and sub-code 99 sets it apart from the 01
            // used for non-success responses. Other throwables only get the UI events.
            if (error is HttpException) {
                viewModel.loggerApiError.postValue(
                    ExceptionExt.toLoggerApiErrorEvent(
                        error,
                        ErrorDisplayCodeUtil.format(ErrorDisplayCodeUtil.Host.AWS, "001", "99", ErrorDisplayCodeUtil.Page.MemberZone)
                    )
                )
            }
        }
    }
}
