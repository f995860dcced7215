/*
 * Sends a member-card unbind request body to the web API service.
 */
package com.torlanix.base.api

import com.torlanix.data.model.memberzone.MemberCardUnbindData
import com.torlanix.data.model.memberzone.MemberCardUnbindRequestBody
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WebApiClient.unbindMemberCard(body: MemberCardUnbindRequestBody): MemberCardUnbindData {
    // The caller suspends while the IO-dispatcher call runs.
    return withContext(Dispatchers.IO) {
        webApiService.unbindMemberCard(body).unwrapBody()
    }
}
