package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.ExtensionConfig
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.proccesor.startProcessorUnits
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The machine of one page: Ready once its context holds a config, Fetching until then; then the
 * unit machines of the page's own processors start. Its component machines live in the context's
 * componentRefs and go with it.
 */
class PageMachine(
    val context: PageContext,
    scope: CoroutineScope = appScope,
) : DCMachine<PageState>() {

    override val initializingState: PageState
        get() = PageState.Initializing

    private val machineScope =
        CoroutineScope(scope.coroutineContext + SupervisorJob(scope.coroutineContext[Job]))

    init {
        machineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            machineState.emit(initializingState)
            applyConfig(context.config)
        }
    }

    /** Takes the page's config and moves to Ready (Fetching while there is none). */
    suspend fun applyConfig(config: PageConfig?) {
        context.config = config
        val next = if (config != null) PageState.Ready else PageState.Fetching
        DCLogger.log(LogLevel.Info) { "[KERNEL] PageMachine (${context.id}) state has changed to $next" }
        machineState.emit(next)
        val (page, deps) = when (config) {
            is PageConfig.PageRelatedType -> config.value?.page to config.value?.deps
            is PageConfig.RouteRelatedType -> config.value?.page to config.value?.deps
            is PageConfig.PageTagRelatedType -> config.value?.page to config.value?.deps
            null -> return
        }
        machineScope.launch {
            startProcessorUnits(
                context.appGlobal, context.id, page?.processorIds.orEmpty(), deps.orEmpty(),
                ExtensionConfig.PageConfigType(config), machineScope,
            )
        }
    }

    /** The page is on top again (the page above it was closed): its components refresh. */
    fun onReenter() {
        context.componentRefs.values.forEach { it.refresh() }
    }

    /** Ends the page's work and that of its components. */
    fun onDestroy() {
        context.componentRefs.values.forEach { it.onDestroy() }
        context.componentRefs.clear()
        machineScope.cancel()
    }
}
