/*
 * Emits a single default-constructed MemberLocationTradesSummaryRoot into the collector it is
 * handed.
 */
package com.torlanix.memberzone.v3

import com.torlanix.data.model.memberzone.MemberLocationTradesSummaryRoot
import kotlinx.coroutines.flow.FlowCollector

internal class MemberLocationTradesSummaryEmitter {
    suspend operator fun invoke(collector: FlowCollector<MemberLocationTradesSummaryRoot?>) {
        // The collector accepts null, but the value emitted is never null.
        collector.emit(MemberLocationTradesSummaryRoot())
    }
}
