/*
 * Fetches the member card privacy policy for the given shopId, which is passed unchanged to the
 * web API service.
 */
package com.torlanix.base.api

import com.torlanix.data.model.memberzone.MemberCardPrivacyPolicy
import com.torlanix.retrofit.unwrapBody

suspend fun memberCardPrivacyPolicyRequest(shopId: Int): MemberCardPrivacyPolicy {
    return WebApiClient.webApiService.getMemberCardPrivacyPolicy(shopId).unwrapBody()
}
