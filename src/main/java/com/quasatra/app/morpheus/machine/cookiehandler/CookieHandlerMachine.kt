/*
 * Builds a cookie-handling machine around a CookieHandlerStateMachine that edits the app's cookie
 * storage, and copies every state of that inner machine into the machineState it inherits. The
 * constructor is private, so callers get an instance only through create, which suspends until
 * initialize reports ready.
 */
package com.quasatra.app.morpheus.machine.cookiehandler

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.processorunit.cookiehandler.CookieHandlerContext
import com.quasatra.app.morpheus.machine.processorunit.cookiehandler.CookieHandlerStateMachine
import com.quasatra.app.morpheus.machine.processorunit.cookiehandler.CookieMachineStorageEditor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class CookieHandlerMachine private constructor(
    val context: CookieHandlerContext,
    private val scope: CoroutineScope = appScope
) : DCMachine<CookieHandlerState>() {

    override val initializingState: CookieHandlerState
        get() = CookieHandlerState.Initializing
    /**
     * Starts in initializingState and writes through an editor bound to
     * context.appGlobal.cookiesStorage; it is declared above init because initializers run in
     * order, so the collector below already has it.
     */
    private val stateMachine =
        CookieHandlerStateMachine(
            context,
            CookieMachineStorageEditor(context.appGlobal.cookiesStorage),
            scope,
            initializingState
        )

    init {
        // Forward each state of the inner state machine to machineState.
        scope.launch {
            // The unlimited buffer decouples collection from the inner flow, so a suspending
            // machineState.emit does not hold back the producer of new states.
            stateMachine.state
                .buffer(Channel.UNLIMITED)
                .collect { state ->
                    DCLogger.log(LogLevel.Info) {
                        "[KERNEL] CookieHandlerMachine (${context.id}) state has changed to Ready"
                    }
                    machineState.emit(state)
                }
        }
    }

    companion object {
        /**
         * Resumes only when the initialize callback passes ready as true; a false callback does
         * nothing, so the caller keeps waiting for a later true or for its coroutine to be
         * cancelled.
         */
        suspend fun create(context: CookieHandlerContext, scope: CoroutineScope = appScope) =
            suspendCancellableCoroutine { cont ->
                CookieHandlerMachine(context, scope)
                    .also { machine ->
                        machine.initialize(scope) { ready -> if (ready) cont.resume(machine) }
                    }
            }
    }
}
