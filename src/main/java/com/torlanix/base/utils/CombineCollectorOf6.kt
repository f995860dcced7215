/*
 * Applies the six-argument transform to entries 0 through 5 of values, in index order, and
 * suspends until the collector has emitted the result.
 */
package com.torlanix.base.utils

import kotlinx.coroutines.flow.FlowCollector

@JvmSynthetic
@Suppress("UNCHECKED_CAST")
internal suspend inline fun combineCollectorOf6(
    collector: FlowCollector<Any?>,
    values: Array<Any?>,
    transform: suspend (
        Any?, Any?,
        Any?, Any?,
        Any?, Any?
    ) -> Any?
) {
    return  collector.emit(transform(
        values[0], values[1],
        values[2], values[3],
        values[4], values[5],
    ))
}
