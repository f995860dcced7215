package com.torlanix.base.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn

/**
 * Poller<T> where:
 *   - execute is a suspending function that returns a value of type T
 *   - onResponse is called after each execution (optional)
 *   - onFinal is called when the polling is stopped (default is no-op)
 *
 * @property execute The suspending function that executes the polling logic.
 * @property onResponse Optional callback that is called after each execution, allowing you to handle the result of the polling e.g. use the result to update UI.
 * @property onFinal Callback that is called when the polling is stopped, e.g. for cleanup or logging.
 * @property dispatcher The CoroutineDispatcher to use for the polling coroutine (default is Dispatchers.Main.immediate).
 * @property delay The delay between polling executions in milliseconds (default is 1000ms).
 */
class Poller<T>(
    private val execute: suspend () -> T,
    private val onResponse: ((T) -> Unit)?,
    private val onFinal: CoroutineScope.() -> Unit = {},
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    private val delay: Long = 1000L,
) {
    // Starts true, so the flow emits nothing until start() is called.
    private var stopped = true
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    // Stop polling and cancel everything within this poller
    fun stop() {
        // A cancelled scope cannot be restarted, so start() after stop() will not poll again.
        scope.cancel("Poller stopped")
    }

    /**
     * Internal flow emitting each result
     */
    private fun pollingFlow(): Flow<T> = channelFlow {
        // Checked only between cycles, so pause() lets the current execute and delay finish first.
        while (!stopped) {
            val result = execute()
            send(result)
            delay(delay)
        }
    }.flowOn(Dispatchers.IO)

    val isStopped: Boolean
        get() = stopped

    /**
     * Exposes the polling results as a Flow
     */
    public val flow: Flow<T>
        get() = pollingFlow()

    /**
     * Starts the polling using a Flow collector
     */
    fun start() {
        // Must be set before collecting, or the loop exits at once.
        stopped = false
        scope.launch {
            // Failures end the polling silently
            runCatching {
                flow.collect { result ->
                    onResponse?.invoke(result)
                }
            }

            // Runs after the loop ends, whether by pause, a caught failure or cancellation.
            onFinal()
        }
    }

    /**
     * Pause polling temporarily
     */
    fun pause() {
        stopped = true
    }
}
