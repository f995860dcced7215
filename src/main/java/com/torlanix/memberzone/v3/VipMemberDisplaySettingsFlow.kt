package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.flow

internal fun vipMemberDisplaySettingsFlow(
    shopId: Int,
) = flow {
    // One request per collection; emits the unwrapped body.
    emit(WebApiClient.vipMemberDisplaySettings(shopId).unwrapBody())
}
