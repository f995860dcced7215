/*
 * Fetches the forgotten-member-card enable setting for a shop from the web API service and returns
 * the unwrapped response body.
 */
package com.torlanix.base.api

import com.torlanix.data.model.memberzone.IsMemberCardForgottenEnable
import com.torlanix.retrofit.unwrapBody

internal suspend fun getIsMemberCardForgottenEnable(
    shopId: Int
): IsMemberCardForgottenEnable {
    return WebApiClient.webApiService.getIsMemberCardForgottenEnable(shopId).unwrapBody()
}
