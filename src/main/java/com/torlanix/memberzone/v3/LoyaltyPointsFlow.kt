/*
 * Cold flow that fetches the store's point balance and emits it once each time it is collected.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.TotalBalancePointReturnCode
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 取得會員點數
 */
internal fun loyaltyPointsFlow(
    storeId: Int,
): Flow<TotalBalancePointReturnCode> = flow {
    // No login token is passed here, and the unwrapped body is emitted unchanged.
    emit(WebApiClient.getLoyaltyPoints2(
        storeId,
    ).unwrapBody())
}
