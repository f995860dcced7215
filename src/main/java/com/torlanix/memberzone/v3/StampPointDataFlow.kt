/*
 * Emits stamp-point info for a shop, or a default StampPointInfo with no network call when bonus
 * points are disabled in config.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.memberzone.StampPointInfo
import kotlinx.coroutines.flow.flow

internal fun stampPointDataFlow(
    shopId: Int,
) = flow {
    if (!NyConfigV2.isEnabledBonusPoint()) {
        emit(StampPointInfo())
        return@flow
    }
    emit(WebApiClient.stampPointInfo(shopId))
}
