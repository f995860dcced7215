package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The machine of one component: it checks its config and is Ready once it has one (Fetching
 * until then); a refresh passes through RefreshOnReady. Its children go with it.
 */
class ComponentMachine(
    val context: ComponentContext,
    scope: CoroutineScope = appScope,
) : DCMachine<ComponentState>() {

    override val initializingState: ComponentState
        get() = ComponentState.Initializing

    private val machineScope =
        CoroutineScope(scope.coroutineContext + SupervisorJob(scope.coroutineContext[Job]))

    init {
        machineScope.launch {
            machineState.emit(initializingState)
            check()
        }
    }

    private suspend fun moveTo(next: ComponentState) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] ComponentMachine (${context.id}) state has changed to $next" }
        machineState.emit(next)
    }

    private suspend fun check() {
        moveTo(ComponentState.Checking)
        moveTo(if (context.config?.component != null) ComponentState.Ready else ComponentState.Fetching)
    }

    /** A Ready component refreshes its content; other states are left as they are. */
    fun refresh() {
        machineScope.launch {
            if (machineState.replayCache.lastOrNull() == ComponentState.Ready) {
                moveTo(ComponentState.RefreshOnReady)
                check()
            }
        }
    }

    /** Ends the component's work and that of its children. */
    fun onDestroy() {
        context.childComponentRefs.values.forEach { it.onDestroy() }
        context.childComponentRefs.clear()
        machineScope.cancel()
    }
}
