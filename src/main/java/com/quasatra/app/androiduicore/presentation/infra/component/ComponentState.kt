package com.quasatra.app.androiduicore.presentation.infra.component

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.machine.infra.component.ComponentContext
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import com.quasatra.app.morpheus.model.aggregate.TemplateArea
import com.quasatra.app.morpheus.model.valueobject.ComponentElementModel
import com.quasatra.app.morpheus.model.valueobject.DCNode
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.Style
import kotlinx.serialization.json.JsonObject

/**
 * A ready component as its elements read it: its template (areas, nodes, styles), the element
 * configs and property sets of the component, the actions of its processors by
 * "<channel>.<action>", and its machine's context (whose child components it holds).
 */
data class ComponentState(
    val successId: String = "",
    val name: String = "",
    val componentId: String = "",
    val nameSpace: String = "",
    val clickEvents: List<String>? = null,
    val actionPayload: JsonObject? = null,
    val hrefValue: String? = null,
    val visible: Boolean? = null,
    val templateId: String = "",
    val dataConfigs: Map<String, ElementModel> = emptyMap(),
    val nodeConfigs: Map<String, ElementModel> = emptyMap(),
    val areaNodes: List<List<String>> = listOf(listOf()),
    val areaConfigs: Map<String, TemplateArea?> = emptyMap(),
    val nodeTemplates: Map<String, Style> = emptyMap(),
    val contentTemplates: Map<String, DCNode?> = emptyMap(),
    val channelConfigs: String? = null,
    val actionReferences: Map<String, DCActionRaw> = emptyMap(),
    val context: ComponentContext? = null,
    val componentCustomConfig: Style? = null,
    val elementModel: ComponentElementModel? = null,
) {
    /** The id its child components are keyed under ("<id>.<componentId>"). */
    val id: String get() = successId
    val componentModel: ComponentElementModel? get() = elementModel
    val selfStyle: Style? get() = componentCustomConfig
    val area: Map<String, TemplateArea?> get() = areaConfigs
    val content: Map<String, DCNode?> get() = contentTemplates
    val data: Map<String, ElementModel> get() = dataConfigs
    val properties: Map<String, ElementModel> get() = nodeConfigs
    val style: Map<String, Style> get() = nodeTemplates
}

/** A component machine's state as the UI takes it. */
sealed class ComponentUIState {
    data object Processing : ComponentUIState()

    data class Failure(val errorInfo: ErrorInfo) : ComponentUIState()

    data class Success(
        val context: ComponentContext?,
        val parentComponentNameSpace: String,
        val componentNode: ComponentElementModel?,
    ) : ComponentUIState()
}

/** The component whose elements are being rendered. */
val LocalComponentUIState: ProvidableCompositionLocal<ComponentState> = staticCompositionLocalOf { ComponentState() }
