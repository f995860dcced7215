/*
 * Cold flow that checks one user's LINE binding status at a store and emits the unwrapped response
 * once per collection.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.MemberLineBinding
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 取得 LINE OA 會員綁定狀態
 */
internal fun memberIsLineBindingFlow(
    storeId: Int,
    userId: Long,
): Flow<MemberLineBinding> = flow {
    // The Long userId is passed straight through, and exceptions reach the collector.
    emit(WebApiClient.getIsLineBinding2(
        storeId,
        userId,
    ).unwrapBody())
}
