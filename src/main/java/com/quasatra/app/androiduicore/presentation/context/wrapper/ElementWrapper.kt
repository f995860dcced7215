package com.quasatra.app.androiduicore.presentation.context.wrapper

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** An element as its wrapper sees it: its model and what a click on it publishes. */
data class ElementWrapperContext(
    val model: ElementModel?,
    val event: Event,
) {
    /** The actions a click runs ("<channel>.<action>" of the component's processors) and their payload. */
    data class Event(
        val actions: List<String>?,
        val payload: JsonObject?,
    )

    companion object {
        fun from(model: ElementModel?, event: Event): ElementWrapperContext = ElementWrapperContext(model, event)
    }
}

/** The click of the nearest enclosing element that has actions, for children that take the tap themselves. */
class ElementClickEvent(private val onClickAction: suspend () -> Unit) {
    suspend fun onClick() = onClickAction()
}

val LocalElementNearestClickEvent: ProvidableCompositionLocal<ElementClickEvent?> = compositionLocalOf { null }

/** What a click does besides its actions (a tab bar scrolls to its tab); nothing by default. */
val LocalDefaultClickBehavior: ProvidableCompositionLocal<suspend () -> Unit> = compositionLocalOf { {} }

/**
 * Wraps an element: an element with click actions takes taps, and a tap runs each of its actions
 * (the component's processor action of that name: its payload mapped from the element's action
 * payload and published as `$dp` on the action's channel), then the default click behavior.
 */
@Composable
fun ElementWrapper(
    context: ElementWrapperContext,
    content: @Composable () -> Unit,
) {
    val actions = context.event.actions
    if (actions.isNullOrEmpty()) {
        content()
        return
    }
    val componentState = LocalComponentUIState.current
    val appGlobal = LocalAppGlobal.current
    val defaultClick = rememberUpdatedState(LocalDefaultClickBehavior.current)
    val payload = rememberUpdatedState(context.event.payload)
    val scope = rememberCoroutineScope()
    val clickEvent = remember(actions, componentState, appGlobal) {
        ElementClickEvent {
            runElementActions(actions, payload.value, componentState, appGlobal)
            defaultClick.value()
        }
    }
    CompositionLocalProvider(LocalElementNearestClickEvent provides clickEvent) {
        Box(modifier = Modifier.clickable { scope.launch { clickEvent.onClick() } }) {
            content()
        }
    }
}

/**
 * Publishes the actions named [actions] of [componentState]: each one's payload (its own, with the
 * element's [payload] laid over it) mapped by its payload mapping, as `$dp` of its event on its
 * channel; an action whose guard rules do not all hold on that payload is skipped.
 */
internal suspend fun runElementActions(
    actions: List<String>,
    payload: JsonObject?,
    componentState: ComponentState,
    appGlobal: AppGlobal,
) {
    actions.forEach { name ->
        val action = componentState.actionReferences[name]
        if (action == null) {
            DCLogger.log(LogLevel.Warn) { "[UICORE] no action $name in component ${componentState.id}" }
            return@forEach
        }
        val target = JsonObject(action.payload + payload.orEmpty())
        val passes = action.guard.orEmpty().all { rule ->
            appGlobal.mapper.queryToJsonElement(target.toString(), rule).isTruthy()
        }
        if (!passes) return@forEach
        val mapped = action.payloadMapping?.takeIf { it.isNotEmpty() }
            ?.let { appGlobal.mapper.queriesToJsonElement(target, it) } ?: target
        DCLogger.log(LogLevel.Debug) { "[UICORE] action $name -> ${action.channel}/${action.event} $mapped" }
        appGlobal.eventEmitter.publish(action.channel, EventPayload(action.event, mapOf("\$dp" to mapped)))
    }
}

/** JMESPath truth: false, null, empty strings, arrays and objects are false. */
private fun JsonElement.isTruthy(): Boolean = when (this) {
    is JsonNull -> false
    is JsonPrimitive -> if (isString) content.isNotEmpty() else content != "false"
    is JsonArray -> isNotEmpty()
    is JsonObject -> isNotEmpty()
}
