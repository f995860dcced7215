/*
 * Fetches the birthday present status for one member of a shop and emits the unwrapped body once
 * each time the flow is collected.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.PresentStatus
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun getBirthdayPresentStatusFlow(shopId: Int, memberId: String): Flow<PresentStatus> = flow {
    val response = WebApiClient.getBirthdayPresentStatus2(shopId, memberId)

    emit(response.unwrapBody())
}
