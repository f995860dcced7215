/*
 * Drives the scaffold's state and keeps its body views and body dialogs as item machines in the
 * context. dispatchEvent turns each ScaffoldEvent either into a state change (Processing on Init,
 * Ready on EndInit or Ready) or into building, showing, hiding or dropping items. Every item is
 * created in machineScope, so the cancel in onDestroy reaches all of them.
 */
package com.quasatra.app.morpheus.machine.infra.scaffold

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ContentIdType
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemContext
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import com.quasatra.app.morpheus.model.ScaffoldEvent
import com.quasatra.app.morpheus.model.ScaffoldItemEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The machine of the scaffold: Processing from Init to EndInit, then Ready. Its body views (the
 * page stack) and body dialogs live in the context as scaffold item machines.
 */
class ScaffoldMachine(
    val context: ScaffoldContext,
    scope: CoroutineScope = appScope,
) : DCMachine<ScaffoldState>() {

    override val initializingState: ScaffoldState
        get() = ScaffoldState.Initializing

    /**
     * A supervisor under the caller's job: a failing child does not cancel its siblings or the
     * caller, yet cancelling the caller cancels this scope.
     */
    private val machineScope =
        CoroutineScope(scope.coroutineContext + SupervisorJob(scope.coroutineContext[Job]))

    init {
        // Started undispatched, so Initializing is the replayed state before the constructor
        // returns.
        machineScope.launch(start = CoroutineStart.UNDISPATCHED) { machineState.emit(initializingState) }
    }

    private suspend fun moveTo(next: ScaffoldState) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] ScaffoldMachine (${context.id}) state has changed to $next" }
        machineState.emit(next)
    }

    private fun itemMachine(id: String, type: ContentIdType, contentId: String?) =
        ScaffoldItemMachine(
            ScaffoldItemContext(
                id = id,
                parent = context.id,
                appGlobal = context.appGlobal,
                contentIdType = type,
                contentId = contentId,
            ),
            machineScope,
        )

    suspend fun dispatchEvent(event: ScaffoldEvent) {
        when (event) {
            ScaffoldEvent.Init -> moveTo(ScaffoldState.Processing)
            ScaffoldEvent.EndInit, ScaffoldEvent.Ready -> moveTo(ScaffoldState.Ready)
            is ScaffoldEvent.CreateView -> {
                // A view without an id is ignored. A path wins over contentId and gives a PagePath
                // item instead of a PageId one; either way, the new item leaves its initial Hidden
                // for Shown.
                val id = event.id ?: return
                context.addBodyRef(id) {
                    if (event.path != null) {
                        itemMachine(id, ContentIdType.PagePath, event.path)
                    } else {
                        itemMachine(id, ContentIdType.PageId, event.contentId)
                    }.also { it.dispatchEvent(ScaffoldItemEvent.Show) }
                }
            }
            is ScaffoldEvent.DestroyView -> event.bodyId?.let { context.removeBodyRef(it) }
            is ScaffoldEvent.CreateBodyDialogs -> {
                val id = event.id ?: return
                // The group under this id is removed before the new one is added. Each tag becomes
                // a PageTag item: id "d" with tags ["x","y"] gives "d.x" and "d.y".
                context.removeDialogRef(id)
                context.addDialogRef(id, event.dialogTags.map { tag ->
                    itemMachine("$id.$tag", ContentIdType.PageTag, tag)
                })
                // The change is announced only once the new group is stored.
                context.notifyDialogRefChange()
            }
            is ScaffoldEvent.ShowBodyDialogs ->
                context.dialogRef[event.id]?.forEach { it.dispatchEvent(ScaffoldItemEvent.Show) }
            is ScaffoldEvent.HideBodyDialogs ->
                context.dialogRef[event.id]?.forEach { it.dispatchEvent(ScaffoldItemEvent.Hide) }
        }
    }

    /** Ends the scaffold's work and that of its body views and dialogs. */
    fun onDestroy() {
        // Body refs are cleaned first; the cancel then ends every coroutine still running in this
        // scope.
        context.cleanBodyRef()
        machineScope.cancel()
    }
}
