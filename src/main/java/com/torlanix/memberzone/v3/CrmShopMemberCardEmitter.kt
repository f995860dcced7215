/*
 * Emits a single default-constructed CrmShopMemberCard into the collector it is handed.
 */
package com.torlanix.memberzone.v3

import com.torlanix.data.model.memberzone.CrmShopMemberCard
import kotlinx.coroutines.flow.FlowCollector

internal class CrmShopMemberCardEmitter {
    suspend operator fun invoke(collector: FlowCollector<CrmShopMemberCard>) {
        // No fields are set before emitting.
        collector.emit(CrmShopMemberCard())
    }
}
