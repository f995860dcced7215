/*
 * Emits one MembershipCardMeta, built with its default constructor, into the given flow collector.
 */
package com.torlanix.memberzone.v3

import com.torlanix.data.model.memberzone.MembershipCardMeta

import kotlinx.coroutines.flow.FlowCollector

class MembershipCardMetaEmitter {
    suspend operator fun invoke(collector: FlowCollector<MembershipCardMeta>) {
        return collector.emit(MembershipCardMeta())
    }
}
