/*
 * Merges eighteen flows into one flow of Any?: combineInternal keeps the latest value from each
 * source and, once every source has emitted, calls combineCollectorOf18 to emit the transform
 * result on each later update.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torlanix.base.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

// Combines the latest values of all flows and emits the transformed result
class CombineFlowOf18(
    @JvmField val flows: Array<out Flow<Any?>>,
    @JvmField val transform: suspend (
        Any?, Any?,
        Any?, Any?,
        Any?, Any?,
        Any?, Any?,
        Any?, Any?,
        Any?, Any?,
        Any?, Any?,
        Any?, Any?,
        Any?, Any?,
    ) -> Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        return collector.combineInternal(flows, { arrayOfNulls(flows.size) }) {
            combineCollectorOf18(this, it, transform)
        }
    }
}
