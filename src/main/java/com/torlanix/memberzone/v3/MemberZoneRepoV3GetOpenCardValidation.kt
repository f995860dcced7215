/*
 * Fetches present validation for a shop with the present type fixed to open card, and emits it
 * from a cold flow.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.memberzone.presentvalidation.RequestPresentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun getOpenCardValidation(
    shopId: Int
): Flow<MemberPresentValidation> = flow {
    // The type always comes from OpenCard's value property, so callers cannot request another
    // present type.
    val presentType = RequestPresentType.OpenCard.value
    // The result is emitted as the call returns it, without unwrapBody.
    emit(WebApiClient.getMemberPresentValidation2(shopId, presentType))
}
