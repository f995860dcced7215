/*
 * Emits a single default-constructed CrmMemberTierData into the collector it is handed.
 */
package com.torlanix.memberzone.v3

import com.torlanix.data.model.memberzone.CrmMemberTierData
import kotlinx.coroutines.flow.FlowCollector

internal class CrmMemberTierEmitter {
    suspend operator fun invoke(collector: FlowCollector<CrmMemberTierData>) {
        // No fields are set before emitting.
        collector.emit(CrmMemberTierData())
    }
}
