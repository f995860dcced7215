/*
 * Starts the member photo upload by showing the progress bar and requesting an upload target for
 * the shop. It then passes the URL, form fields and photo bytes to the view model's
 * uploadPhotoToS3. Any failure hides the progress bar and posts ShowApiError.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.memberzone.v3.data.MemberZoneV3Event

internal class StartUploadMemberPhotoJob(
    private val showError: Boolean,
    private val viewModel: MemberZoneViewModelV3,
    private val photo: ByteArray
) {
    suspend fun run() {
        try {
            viewModel.progressBarEvent.postValue(MemberZoneV3Event.ShowProgressBar(true))
            val result = viewModel.memberZoneRepo.uploadMemberPhoto(NyConfigV2.getShopId())
            val url = result.data?.uploadUrl
            // Field values become strings, and missing data or fields yields an empty map instead
            // of failing.
            val fields = result.data?.fields?.mapValues { it.value.toString() } ?: emptyMap()
            // Both conditions are needed, so API0001 with a null uploadUrl still takes the error
            // branch. On the success path the progress bar is left shown here.
            if (result.returnCode == "API0001" && !url.isNullOrEmpty()) {
                viewModel.uploadPhotoToS3(
                    fields = fields,
                    url = url,
                    photo = photo
                )
            } else {
                viewModel.progressBarEvent.postValue(MemberZoneV3Event.ShowProgressBar(false))
                viewModel.apiError.postValue(MemberZoneV3Event.ShowApiError(false))
            }
        } catch (error: Throwable) {
            if (showError) ApiErrorHandler.handleApiError(error)
            viewModel.progressBarEvent.postValue(MemberZoneV3Event.ShowProgressBar(false))
            viewModel.apiError.postValue(MemberZoneV3Event.ShowApiError(false))
        }
    }
}
