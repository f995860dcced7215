package com.torlanix.memberzone.v3

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits false once, so the reward point list entry stays hidden.
 */
internal suspend fun FlowCollector<Boolean>.shouldShowRewardPointListEntryFlow() {
    emit(false)
}
