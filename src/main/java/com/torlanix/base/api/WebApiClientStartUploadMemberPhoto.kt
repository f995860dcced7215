/*
 * Starts a member photo upload for one card id through the web API service.
 */
package com.torlanix.base.api

import com.torlanix.data.model.memberzone.UploadMemberPhotoData
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * memberPhoto goes to the service as given and is not checked here.
 */
internal suspend fun WebApiClient.startUploadMemberPhoto(cardId: Int, memberPhoto: String): UploadMemberPhotoData {
    return withContext(Dispatchers.IO) {
        webApiService.startUploadMemberPhoto(cardId, memberPhoto).unwrapBody()
    }
}
