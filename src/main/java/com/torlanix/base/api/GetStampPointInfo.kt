/*
 * Retrieves stamp-point information for one user id from the web API and returns the unwrapped
 * body.
 */
package com.torlanix.base.api

import com.torlanix.data.model.memberzone.StampPointInfo
import com.torlanix.retrofit.unwrapBody

internal suspend fun getStampPointInfo(
    userId: Int
): StampPointInfo {

    return WebApiClient.webApiService.getStampPointInfo(userId)
        .unwrapBody()
}
