/*
 * Builds a cold flow that requests a store's LINE join reward info for the given channel on each
 * collection and emits the unwrapped body once.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.LineJoiningRewardInfo
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 取得 LINE OA 加入好友獎勵資訊
 */
internal fun lineJoiningRewardInfoFlow(
    storeId: Int,
    loginJwt: String,
    channelId: String,
): Flow<LineJoiningRewardInfo> = flow {
    // Arguments are passed through in order; an exception from the request or unwrapBody ends the
    // flow at the collector.
    emit(WebApiClient.getLineJoiningRewardInfo(
        storeId,
        loginJwt,
        channelId,
    ).unwrapBody())
}
