/*
 * Fetches the membership card meta through the shared web API service and returns the response
 * body that unwrapBody extracts.
 */
package com.torlanix.base.api

import com.torlanix.data.model.memberzone.MembershipCardMeta
import com.torlanix.retrofit.unwrapBody

suspend fun memberCardMetaRequest(): MembershipCardMeta {
    return WebApiClient.webApiService.getMemberCardMeta().unwrapBody()
}
