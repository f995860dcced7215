/*
 * Fetches member card operation settings with no arguments and returns the body that unwrapBody
 * extracts from the response.
 */
package com.torlanix.base.api

import com.torlanix.data.model.memberzone.MembershipCardOperationSettings
import com.torlanix.retrofit.unwrapBody

suspend fun memberCardOperationSettingsRequest(): MembershipCardOperationSettings {
    return WebApiClient.webApiService.getMemberCardOperationSettings().unwrapBody()
}
