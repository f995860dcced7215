/*
 * Queries referee information for a member and a referee member code through the shared web API
 * service, forwarding the check-only flag unchanged and unwrapping the body.
 */
package com.torlanix.base.api

import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.retrofit.unwrapBody

internal suspend fun getIsHasReferee(
    memberId: Int,
    refereeMemberCode: String,
    isJustCheckRefereeMemberCode: Boolean
): IsHasRefereeInfo {
    return WebApiClient.webApiService.getIsHasReferee(
        memberId,
        refereeMemberCode,
        isJustCheckRefereeMemberCode
    ).unwrapBody()
}
