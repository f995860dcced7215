/*
 * Fetches reward points for the given shopId from the web API service and returns the unwrapped
 * root model.
 */
package com.torlanix.base.api

import com.torlanix.data.model.reward.MemberRewardPointRoot
import com.torlanix.retrofit.unwrapBody

suspend fun memberRewardPointRequest(shopId: Int): MemberRewardPointRoot {
    return WebApiClient.webApiService.getMemberRewardPoint(shopId).unwrapBody()
}
