/*
 * Emits one StampPointInfo, built with its default constructor, into the given flow collector.
 */
package com.torlanix.memberzone.v3

import com.torlanix.data.model.memberzone.StampPointInfo

import kotlinx.coroutines.flow.FlowCollector

class StampPointInfoEmitter {
    suspend operator fun invoke(collector: FlowCollector<StampPointInfo>) {
        return collector.emit(StampPointInfo())
    }
}
