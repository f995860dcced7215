package com.torlanix.base.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Collects a group of tasks started together. Each task runs at once in the collector's scope and
 * context; its failure is held in its Result instead of being thrown, so one failed task never
 * cancels the others, and the caller decides (by awaiting the group) what a failure means.
 */
class AsyncCollector<T>(
    private val scope: CoroutineScope,
    private val context: CoroutineContext,
    private val onFailure: ((Throwable) -> Unit)?,
) {
    private val tasks: MutableList<Deferred<Result<T>>> = mutableListOf()

    /** Starts [block] as one task of the group. */
    fun async(block: suspend CoroutineScope.() -> T) {
        tasks += scope.async(context) {
            runCatching { block() }.onFailure { onFailure?.invoke(it) }
        }
    }

    /** Same as [async]. */
    fun add(block: suspend CoroutineScope.() -> T) = async(block)

    companion object {
        /**
         * Starts the tasks that [block] adds and returns them. [supervised] tells that [context]
         * carries its own SupervisorJob (the group outlives the cancelling of [scope]'s job);
         * [onFailure] is told of each task's failure.
         */
        @JvmStatic
        fun collectedAsync(
            scope: CoroutineScope,
            context: CoroutineContext,
            supervised: Boolean,
            onFailure: ((Throwable) -> Unit)?,
            block: AsyncCollector<Unit>.() -> Unit
        ): List<Deferred<Result<Unit>>> = AsyncCollector<Unit>(scope, context, onFailure).apply(block).tasks.toList()

        /** Starts the tasks that [block] adds in this scope and returns them. */
        fun CoroutineScope.collectedAsync(block: AsyncCollector<Unit>.() -> Unit): List<Deferred<Result<Unit>>> =
            collectedAsync(this, EmptyCoroutineContext, false, null, block)
    }
}
