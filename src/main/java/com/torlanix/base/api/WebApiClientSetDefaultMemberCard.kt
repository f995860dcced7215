/*
 * Posts a default-card setting to the web API service and returns its response data.
 */
package com.torlanix.base.api

import com.torlanix.data.model.memberzone.MemberDefaultCardSettingData
import com.torlanix.data.model.memberzone.MemberDefaultCardSettingRequestBody
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WebApiClient.setDefaultMemberCard(body: MemberDefaultCardSettingRequestBody): MemberDefaultCardSettingData {
    // withContext returns the block's last value, so the unwrapped body becomes the function's
    // result.
    return withContext(Dispatchers.IO) {
        webApiService.setDefaultMemberCard(body).unwrapBody()
    }
}
