/*
 * Retrieves the reward-point list for one user id from the web API and returns the unwrapped body.
 */
package com.torlanix.base.api

import com.torlanix.data.model.reward.RewardPointRoot
import com.torlanix.retrofit.unwrapBody

internal suspend fun getRewardPointList(userId: Int): RewardPointRoot {
    return WebApiClient.webApiService.getRewardPointList(userId).unwrapBody()
}
