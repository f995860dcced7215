/*
 * Sends the LINE member binding request inside a cold Flow, so nothing is sent until a collector
 * subscribes, and each collection sends a new request.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.BindingLineMember
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun bindLineMemberFlow(
    lineUserId: String,
    shopId: Int,
    nickname: String,
    avatarUrl: String,
    language: String,
    phoneNo: Int?,
): Flow<BindingLineMember> = flow {
    // All six arguments pass to the client unchanged, including a null phoneNo.
    val response = WebApiClient.bindLineMember(
        lineUserId,
        shopId,
        nickname,
        avatarUrl,
        language,
        phoneNo,
    )
    // The body taken out by unwrapBody is the flow's one value.
    emit(response.unwrapBody())
}
