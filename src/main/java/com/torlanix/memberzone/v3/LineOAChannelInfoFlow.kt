/*
 * Cold flow that fetches LINE OA channel info through LoginApiClient rather than WebApiClient,
 * keyed only by store id.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.LoginApiClient
import com.torlanix.data.model.login.LoginLineInfo
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 取得 LINE OA 頻道資訊
 */
internal fun lineOAChannelInfoFlow(
    storeId: Int,
): Flow<LoginLineInfo> = flow {
    // Emits exactly one value per collection; failures propagate to the collector.
    emit(LoginApiClient.getLineOAChannelInfo2(
        storeId,
    ).unwrapBody())
}
