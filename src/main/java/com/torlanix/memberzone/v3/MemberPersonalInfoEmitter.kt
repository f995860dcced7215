/*
 * Emits a single default-constructed MemberPersonalInfoWrapper into the collector it is handed.
 */
package com.torlanix.memberzone.v3

import com.torlanix.memberzone.v3.sectiondata.MemberPersonalInfoWrapper
import kotlinx.coroutines.flow.FlowCollector

internal class MemberPersonalInfoEmitter {

    suspend operator fun invoke(collector: FlowCollector<MemberPersonalInfoWrapper>) {
        // No fields are set before emitting.
        collector.emit(MemberPersonalInfoWrapper())
    }
}
