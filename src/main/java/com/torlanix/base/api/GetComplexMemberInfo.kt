/*
 * Fetches combined member info for a shop, passing both flags through to the service call
 * unchanged and unwrapping the response body.
 */
package com.torlanix.base.api

import com.torlanix.data.model.memberzone.ComplexMemberInfoRoot
import com.torlanix.retrofit.unwrapBody

internal suspend fun getComplexMemberInfo(
    shopId: Int,
    isGetBeneficiary: Boolean,
    isGetReferrer: Boolean,
): ComplexMemberInfoRoot {
    return WebApiClient.webApiService.getComplexMemberInfo(shopId, isGetBeneficiary, isGetReferrer)
        .unwrapBody()
}
