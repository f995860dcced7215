/*
 * Emits the membership card metadata from one client call each time the flow is collected, without
 * an unwrapBody step.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.MembershipCardMeta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun fetchMemberCardMetaFlow(): Flow<MembershipCardMeta> = flow {
    emit(WebApiClient.getMemberCardMeta())
}
