/*
 * Asks the web API service to remove the member photo for a shop and returns the body extracted by
 * unwrapBody.
 */
package com.torlanix.data.model.storestock

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.RemoveMemberPhotoData
import com.torlanix.retrofit.unwrapBody

suspend fun removeMemberPhoto(shopId: Int): RemoveMemberPhotoData {
    return WebApiClient.webApiService.removeMemberPhoto(shopId).unwrapBody()
}
