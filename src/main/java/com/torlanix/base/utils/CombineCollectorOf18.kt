package com.torlanix.base.utils

import kotlinx.coroutines.flow.FlowCollector

/**
 * Eighteen-slot variant used by CombineFlowOf18; values must have at least eighteen entries, so fewer
 * flows would fail with an index error.
 */
@JvmSynthetic
@Suppress("UNCHECKED_CAST")
internal suspend inline fun combineCollectorOf18(
    collector: FlowCollector<Any?>,
    values: Array<Any?>,
    transform: suspend (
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
) {
    return  collector.emit(transform(
        values[0], values[1],
        values[2], values[3],
        values[4], values[5],
        values[6], values[7],
        values[8], values[9],
        values[10], values[11],
        values[12], values[13],
        values[14], values[15],
        values[16], values[17],
    ))
}
