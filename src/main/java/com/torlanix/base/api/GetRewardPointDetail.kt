/*
 * Retrieves the reward-point detail for one user id from the web API and returns the unwrapped
 * body.
 */
package com.torlanix.base.api

import com.torlanix.data.model.reward.RewardPointDetailRoot
import com.torlanix.retrofit.unwrapBody

internal suspend fun getRewardPointDetail(userId: Int): RewardPointDetailRoot {
    return WebApiClient.webApiService.getRewardPointDetail(userId).unwrapBody()
}
