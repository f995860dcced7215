/*
 * Fetches one member's VIP data through WebApiClient and emits the unwrapped response body once to
 * the collecting flow.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.VipMemberDataRoot
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<VipMemberDataRoot>.emitVipInfo(memberId: Int, isTest: Boolean) {
    val vipMember = WebApiClient.getVipInfo2(memberId, isTest).unwrapBody()
    emit(vipMember)
}
