/*
 * Wraps one WebApiClient call in a cold flow that sends the request and emits its unwrapped body
 * once each time the flow is collected.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.LineBindingDisplay
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 取得 LINE OA 帳號綁定資訊
 */
internal fun lineBindingDisplayFlow(
    storeId: Int,
    loginJwt: String,
): Flow<LineBindingDisplay> = flow {
    // The platform argument is fixed to "Android"; any exception thrown here reaches the
    // collector.
    emit(WebApiClient.getLineBindingDisplay2(
        storeId,
        "Android",
        loginJwt,
    ).unwrapBody())
}
