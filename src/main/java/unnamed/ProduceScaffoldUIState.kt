/*
 * Converts a scaffold machine's state flow into a ScaffoldUIState for Compose. It recomputes only
 * when the collected state or the machine's context changes.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldMachine
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldState

@Composable
fun produceScaffoldState(
    machine: ScaffoldMachine?,
): ScaffoldUIState {
    DCLogger.log(LogLevel.Verbose) { scaffoldLogMessage() }

    val machineState = machine?.machineState?.collectAsStateWithLifecycle(ScaffoldState.Ready)

    return remember(
        machineState?.value,
        machine?.context
    ) {
        // With no machine the state is null, so isIdle is false and the UI state is built with
        // true. Only a collected Ready state yields false.
        val isIdle = machineState?.value != null && (machineState.value is ScaffoldState.Ready)
        return@remember ScaffoldUIState(!isIdle)
    }
}

fun scaffoldLogMessage(): String {
    return "[UICORE] produceScaffoldState"
}
