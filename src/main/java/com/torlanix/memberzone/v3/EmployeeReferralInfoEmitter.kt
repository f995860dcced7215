/*
 * Emits a single default-constructed EmployeeReferralInfoWrapper into the collector it is handed.
 */
package com.torlanix.memberzone.v3

import com.torlanix.referee.EmployeeReferralInfoWrapper
import kotlinx.coroutines.flow.FlowCollector

internal class EmployeeReferralInfoEmitter {
    suspend operator fun invoke(collector: FlowCollector<EmployeeReferralInfoWrapper>) {
        // No fields are set before emitting.
        collector.emit(EmployeeReferralInfoWrapper())
    }
}
