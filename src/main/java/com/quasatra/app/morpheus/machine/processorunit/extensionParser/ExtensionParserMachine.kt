/*
 * Runs one extension parser by wrapping an ExtensionParserStateMachine and forwarding each state
 * it reports into this machine's machineState, logged with the context id. Callers use create,
 * which returns the machine only once initialize reports ready.
 */
package com.quasatra.app.morpheus.machine.processorunit.extensionParser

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

/**
 * Wraps an [ExtensionParserStateMachine] and republishes its states as this machine's state;
 * instances come only from [create].
 */
class ExtensionParserMachine private constructor(
    private val context: ExtensionParserContext,
    scope: CoroutineScope = appScope,
) : DCMachine<ExtensionParserState>() {

    override val initializingState: ExtensionParserState
        get() = ExtensionParserState.Initializing

    /**
     * Declared before the init block, so it exists when the collector starts; it begins in the
     * same Initializing state.
     */
    private val stateMachine = ExtensionParserStateMachine(context, scope, initializingState)

    init {
        scope.launch {
            // The unlimited buffer keeps the upstream from waiting on a slow emit, so states queue
            // in order.
            stateMachine.state.buffer(Channel.UNLIMITED).collect { state ->
                DCLogger.log(LogLevel.Info) { "[KERNEL] ExtensionParserMachine (${context.id}) state has changed to $state" }
                machineState.emit(state)
            }
        }
    }

    companion object {
        /** Creates the machine and suspends until it is Ready (subscribed to its bound event). */
        suspend fun create(context: ExtensionParserContext, scope: CoroutineScope = appScope): ExtensionParserMachine =
            suspendCancellableCoroutine { continuation ->
                val machine = ExtensionParserMachine(context, scope)
                // Only a true report resumes the caller; a false one leaves it suspended until its
                // coroutine is cancelled.
                machine.initialize(scope) { ready -> if (ready) continuation.resume(machine) }
            }
    }
}
