/*
 * Emits one MembershipCardMeta built with its default constructor into the collector, the same
 * value MembershipCardMetaEmitter emits.
 */
package com.torlanix.memberzone.v3

import com.torlanix.data.model.memberzone.MembershipCardMeta

import kotlinx.coroutines.flow.FlowCollector

class MembershipCardMetaFallbackEmitter {
    suspend operator fun invoke(collector: FlowCollector<MembershipCardMeta>) {
        return collector.emit(MembershipCardMeta())
    }
}
