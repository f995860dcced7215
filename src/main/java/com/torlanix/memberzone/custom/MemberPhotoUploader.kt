/*
 * Fetches upload details from the repository, copies the returned fields into a string map, and
 * passes them with the URL and photo bytes to uploadPhotoToS3. _endSessionFlow is set true first;
 * every failure path in this function sets it back to false and shows the API error popup.
 */
package com.torlanix.memberzone.custom

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.memberzone.custom.CustomMemberZoneViewModel.ApiErrorState
import kotlinx.coroutines.flow.update

private suspend fun CustomMemberZoneViewModel.uploadMemberPhoto(
    isShowedErrorPopup: Boolean,
    photo: ByteArray
) {
    try {
        _endSessionFlow.update { true }
        customMemberZoneRepository.getUploadMemberPhoto().let { postUploadMemberPhotoModel ->
            val uploadUrl = postUploadMemberPhotoModel.data?.uploadUrl
            val uploadData = mutableMapOf<String, String>().apply {
                postUploadMemberPhotoModel.data?.fields?.forEach {
                    this[it.key] = it.value.toString()
                }
            }

            // Needs both returnCode API0001 and a non-empty URL; otherwise nothing is uploaded.
            if (postUploadMemberPhotoModel.returnCode == "API0001" && !uploadUrl.isNullOrEmpty()) {
                uploadPhotoToS3(uploadData, uploadUrl, photo)
            } else {
                _endSessionFlow.update { false }
                _apiErrorState.value = ApiErrorState.ShowApiErrorPopup(false)
            }
        }
    } catch (e: Throwable) {
        if (isShowedErrorPopup) ApiErrorHandler.handleError(e)
        _endSessionFlow.update { false }
        _apiErrorState.value = ApiErrorState.ShowApiErrorPopup(false)
    }
}
