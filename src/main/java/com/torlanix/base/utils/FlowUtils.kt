/*
 * Provides flatMapConcat and flattenConcat equivalents built from map and nested collect. Each
 * inner flow is collected fully and in order before the next outer value is taken.
 */
package com.torlanix.base.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Compatible flatMapConcat
 */
inline fun <T, R> Flow<T>.compatFlatMapConcat(
    crossinline transform: suspend (value: T) -> Flow<R>
): Flow<R> {
    return map {
        transform(it)
    }.compatFlattenConcat()
}

/**
 * Compatible flattenConcat
 */
fun <T> Flow<Flow<T>>.compatFlattenConcat(): Flow<T> {
    return flow {
        this@compatFlattenConcat.collect { flow ->
            flow.collect { value ->
                emit(value)
            }
        }
    }
}
