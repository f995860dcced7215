/*
 * Retrieves member card member info for a shop and returns the body unwrapped from the web API
 * response.
 */
package com.torlanix.base.api

import com.torlanix.data.model.memberzone.MemberInfoDataRoot
import com.torlanix.retrofit.unwrapBody

internal suspend fun getCmsMemberCardMemberInfo(shopId: Int): MemberInfoDataRoot =
    WebApiClient.webApiService
        .getCmsMemberCardMemberInfo(shopId)
        .unwrapBody()
