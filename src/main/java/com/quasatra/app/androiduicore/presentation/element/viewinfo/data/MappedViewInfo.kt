package com.quasatra.app.androiduicore.presentation.element.viewinfo.data

import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import kotlinx.serialization.json.JsonElement

/**
 * An element (or a component's areas) once its data is mapped: what it renders ([mergedInfo]),
 * the raw result of its data mapping, its place in a repeated list and its children.
 */
data class MappedViewInfo(
    val elementId: String,
    val mergedInfo: DCElementUIInfo?,
    val rawDataMappingResult: JsonElement?,
    val dynListContent: DynamicListContent,
    val childView: ChildViewStateFlow,
) : ViewInfo
