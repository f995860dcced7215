/*
 * Wraps a UrlParserStateMachine as a DCMachine, and a coroutine on the given scope forwards each
 * inner state into machineState. The constructor is private, so callers get instances through
 * create, which suspends until initialize calls back.
 */
package com.quasatra.app.morpheus.machine.urlparser

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class UrlParserMachine private constructor(
    private val context: UrlParserContext,
    scope: CoroutineScope = appScope
) : DCMachine<UrlParserState>() {
    override val initializingState: UrlParserState
        get() = UrlParserState.Initializing

    /**
     * Built with initializingState, so the inner machine starts in Initializing, the same state
     * this wrapper reports as initial.
     */
    private val stateMachine = UrlParserStateMachine(context, scope, initializingState)

    init {
        scope.launch {
            // The unlimited buffer lets the upstream flow keep emitting while machineState.emit
            // suspends, so a slow collector does not hold it back.
            stateMachine.state.buffer(Channel.UNLIMITED).collect {
                DCLogger.log(LogLevel.Info) { "[KERNEL] CookieHandlerMachine (${context.id}) state has changed to Ready" }
                machineState.emit(it)
            }
        }
    }

    companion object {
        // Resumes only once initialization reports success.
        suspend fun create(
            context: UrlParserContext,
            scope: CoroutineScope = appScope
        ): UrlParserMachine = suspendCancellableCoroutine {
            val machine = UrlParserMachine(context, scope)
            machine.initialize(scope) { success ->
                if (success) {
                    it.resume(machine)
                }
            }
        }
    }
}
