package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.ExtensionConfig
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.proccesor.startProcessorUnits
import com.quasatra.app.morpheus.machine.processorunit.extensionParser.EDIT_ALL_CONFIG
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.ComponentEvent
import com.quasatra.app.morpheus.model.DCEventUtils
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The machine of one component: it checks its config and is Ready once it has one (Fetching
 * until then); a refresh passes through RefreshOnReady. Its children go with it. Once Ready, it
 * starts the unit machines of its processors; a config that its extensions give (PARSE_EXTENSION
 * on its channel) replaces its own, and it refreshes.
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
            takeExtensionConfigs()
            check()
            context.config?.let { config ->
                startProcessorUnits(
                    context.appGlobal, context.id, config.component?.processorIds.orEmpty(), config.deps,
                    ExtensionConfig.ComponentConfigType(config), machineScope,
                )
            }
        }
    }

    /** Subscribes (at once, before any unit runs) to the extension configs published on the component's channel. */
    private fun takeExtensionConfigs() {
        val channel = context.config?.component?.channelName?.takeIf { it.isNotEmpty() } ?: return
        machineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            context.appGlobal.eventEmitter.subscribeWithChannel(
                channel,
                SubscribeOption(listOf("PARSE_EXTENSION", "PARSE_EXTENSION_WITH_PROCESSOR"), context.id),
            ) { event -> machineScope.launch { applyExtensionConfig(event) } }
        }
    }

    /** A whole config ([EDIT_ALL_CONFIG]) for this component replaces its config, and the component refreshes. */
    private suspend fun applyExtensionConfig(event: EventPayload) {
        val (componentId, path, value) = when (val parsed = DCEventUtils.createComponentEvent(event)) {
            is ComponentEvent.ParseExtensionConfig -> Triple(parsed.componentId, parsed.path, parsed.value)
            is ComponentEvent.ParseExtensionProcessorConfig -> Triple(parsed.componentId, parsed.path, parsed.value)
            else -> return
        }
        if (componentId != context.config?.component?.id || path != EDIT_ALL_CONFIG) return
        context.config = json.decodeFromJsonElement(DCReadComponentRelatedTypeRaw.serializer(), value.toJsonElement())
        moveTo(ComponentState.RefreshOnReady)
        check()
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
