/*
 * Fetches one member's custom link settings through WebApiClient and emits the unwrapped body
 * once; it needs a FlowCollector receiver, such as a flow builder.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.VipMemberDisplayLink
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<VipMemberDisplayLink>.emitVipMemberCustomLinkSettings(memberId: Int) {
    val response = WebApiClient.getVipMemberCustomLinkSettings2(memberId).unwrapBody()
    emit(response)
}
