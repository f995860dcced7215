/*
 * Lets a flow catch block recover by emitting one empty member-cards detail value.
 */
package com.torlanix.memberzone.v3

import com.torlanix.data.model.memberzone.MemberCardsDetailData
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<MemberCardsDetailData>.emitEmptyMemberCardsDetail(e: Throwable): Unit =
    emit(MemberCardsDetailData())
