/*
 * Requests one member card item for a shop, card id, type and language, and emits the unwrapped
 * body as the one value of each collection.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.VipMemberItemData
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * member card item, requested together with its card info
 */
fun fetchMemberItemFlow(
    shopId: Int,
    memberCardId: Long,
    type: Int,
    language: String
): Flow<VipMemberItemData> = flow {
    // The last argument is always true here, and callers cannot change it.
    val response = WebApiClient.getVIPMemberItem2(
        shopId,
        memberCardId,
        type,
        language,
        true
    )

    emit(response.unwrapBody())
}
