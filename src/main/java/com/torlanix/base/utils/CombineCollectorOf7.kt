/*
 * Passes entries 0 through 6 of values to the seven-argument transform and emits its result to the
 * collector, so values needs at least seven entries.
 */
package com.torlanix.base.utils

import kotlinx.coroutines.flow.FlowCollector

@JvmSynthetic
@Suppress("UNCHECKED_CAST")
internal suspend inline fun combineCollectorOf7(
    collector: FlowCollector<Any?>,
    values: Array<Any?>,
    transform: suspend (
        Any?, Any?,
        Any?, Any?,
        Any?, Any?,
        Any?
    ) -> Any?
) {
    return  collector.emit(transform(
        values[0], values[1],
        values[2], values[3],
        values[4], values[5],
        values[6],
    ))
}
