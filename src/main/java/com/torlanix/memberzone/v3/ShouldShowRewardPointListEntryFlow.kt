/*
 * Two emitters decide whether the reward point list entry shows: one asks the server, and the
 * other always emits false.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.emitRewardPointListEntryVisible(memberId: Int) {
    val rewardPointListRoot =
        WebApiClient.getRewardPointList(
            memberId,
        )
    // A null datum or a null list counts as empty, so either one emits false.
    emit(!rewardPointListRoot.rewardPointListDatum?.rewardPointLists.isNullOrEmpty())
}

internal suspend fun FlowCollector<Boolean>.shouldShowRewardPointListEntryFlow() {
    emit(false)
}
