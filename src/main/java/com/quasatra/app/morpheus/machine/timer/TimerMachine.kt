package com.quasatra.app.morpheus.machine.timer

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Wraps a [TimerStateMachine] and republishes each of its state changes
 * as this machine's state, logging every change.
 */
class TimerMachine private constructor(
    private val context: TimerContext,
    scope: CoroutineScope = appScope
): DCMachine<TimerState>() {

    // Override the initializingState.
    override val initializingState: TimerState
        get() = TimerState.Initializing

    // Outbound state machine driver.
    private val stateMachine: TimerStateMachine = TimerStateMachine(
        context,
        scope,
        initializingState
    )

    /**
     * Runs after stateMachine is assigned, because property initializers and init blocks run in
     * declaration order.
     */
    init {
        scope.launch {
            // The unlimited buffer keeps states queued in order, so a slow emit never holds back
            // the upstream flow.
            stateMachine.state.buffer(Channel.UNLIMITED).collect { state ->
                // Log the state change.
                DCLogger.log(LogLevel.Info) { "[KERNEL] TimerMachine (${context.id}) state has changed to $state" }

                // Republish the state on the machine's state flow.
                machineState.emit(state)
            }
        }
    }

    companion object {
        // Creates and initializes the machine, suspending until it reports ready.
        suspend fun create(context: TimerContext, scope: CoroutineScope = appScope): TimerMachine {
            // Suspends until the machine reports ready with true; a false report leaves the caller
            // waiting.
            return suspendCancellableCoroutine { continuation ->
                val machine = TimerMachine(context, scope)
                machine.initialize(scope) { ready ->
                    if (ready) continuation.resume(machine)
                }
            }
        }
    }
}
