package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import com.quasatra.app.morpheus.model.ScaffoldItemEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * The machine of one scaffold item (app bar, body, drawer, dialog, ...): it is shown or hidden
 * and holds the content it applies (a page or a component) in its context.
 */
class ScaffoldItemMachine(
    val context: ScaffoldItemContext,
    scope: CoroutineScope = appScope,
) : DCMachine<ScaffoldItemState>() {

    override val initializingState: ScaffoldItemState
        get() = ScaffoldItemState.Initializing

    private val machineScope =
        CoroutineScope(scope.coroutineContext + SupervisorJob(scope.coroutineContext[Job]))

    init {
        // Set at once (nothing collects yet), so a Show dispatched right after construction
        // is not overtaken by the initial Hidden.
        machineState.tryEmit(initializingState)
        machineState.tryEmit(ScaffoldItemState.Hidden)
    }

    private suspend fun moveTo(next: ScaffoldItemState) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] ScaffoldItemMachine (${context.id}) state has changed to $next" }
        machineState.emit(next)
    }

    suspend fun dispatchEvent(event: ScaffoldItemEvent) {
        when (event) {
            ScaffoldItemEvent.Show -> moveTo(ScaffoldItemState.Shown)
            ScaffoldItemEvent.Hide -> moveTo(ScaffoldItemState.Hidden)
            is ScaffoldItemEvent.ApplyContent -> {
                context.contentIdType = ContentIdType.from(event.contentItem.type)
                context.contentId = event.contentItem.id
            }
            is ScaffoldItemEvent.ApplyRouteContent -> {
                context.contentIdType = ContentIdType.PagePath
                context.contentId = event.path
            }
        }
    }

    /** Sets the machine its content resolved to (a page or a component machine). */
    fun applyContentRef(ref: DCMachine<*>?) {
        context.contentRef = ref
    }

    /** Ends the item's work and that of its content. */
    fun onDestroy() {
        when (val content = context.contentRef) {
            is PageMachine -> content.onDestroy()
            is ComponentMachine -> content.onDestroy()
        }
        context.contentRef = null
        machineScope.cancel()
    }
}
