/*
 * Exposes the shop's gift-with-purchase data as a cold flow that emits one unwrapped response.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.FullCostGift
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun getMemberPresentWithPurchase(
    shopId: Int
): Flow<FullCostGift> = flow {
    // Nothing here catches errors, so a failed request ends the flow.
    emit(WebApiClient.getMemberPresentWithPurchase2(shopId).unwrapBody())
}
