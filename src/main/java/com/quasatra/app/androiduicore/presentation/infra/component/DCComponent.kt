/*
 * Renders a component's mapped view. It takes the component state from the merged info and builds
 * a grid of areas, each cell following its child's view stream. The grid is wrapped in the
 * component's click wrapper and style container, with the state provided to everything beneath.
 */
package com.quasatra.app.androiduicore.presentation.infra.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.element.renderer.renderView
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.ChildMap
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.MappedViewInfo
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.ui.area.DCAreasLayout
import com.quasatra.app.androiduicore.ui.area.DCAreasLayoutInfo
import com.quasatra.app.androiduicore.ui.element.DCComponentAreaInfo

/**
 * A component: the areas of its template, each showing the element its area names, laid out by
 * the template's grid, in the component's own style; a component whose model is hidden shows
 * nothing.
 */
@Composable
fun DCComponent(viewInfo: MappedViewInfo) {
    // Any other kind of merged info renders nothing.
    val info = viewInfo.mergedInfo as? DCComponentAreaInfo ?: return
    val state = info.uiStateFlow ?: return
    // A null visibility on either the model or the state still shows the component; only an
    // explicit false hides it.
    if (info.model?.visible == false || state.visible == false) return
    // Only a ChildMap supplies areas; any other child kind leaves every area without content.
    val children = (viewInfo.childView as? ChildMap)?.childMap.orEmpty()
    // Empty rows are dropped. If none remain (the default is one empty row), the template becomes
    // one row of the child area names in map order, so children {a, b} give [["a", "b"]].
    val template = state.areaNodes.filter { it.isNotEmpty() }.ifEmpty { listOf(children.keys.toList()) }
    // Rebuilt only when the state or the children change. For [["a","a"],["b","c"]], the names are
    // a, b, c, with 2 columns and 2 rows.
    val layoutInfo = remember(state, children) {
        // Deduplicated so an area spanning several cells gets one content entry.
        val names = template.flatten().distinct()
        DCAreasLayoutInfo(
            columns = template.maxOf { it.size }.coerceAtLeast(1),
            rows = template.size,
            contentMap = mutableMapOf<String, @Composable () -> Unit>().apply {
                names.forEach { name ->
                    val child = children[name] ?: return@forEach
                    // The collection happens when the area is composed, so each area recomposes on
                    // its own child's updates.
                    put(name) { renderView(child.flow.collectAsState().value) }
                }
            },
            areaTemplate = template,
        )
    }
    // The wrapper sits inside the provider, so its click actions resolve against this component's
    // actionReferences.
    CompositionLocalProvider(LocalComponentUIState provides state) {
        ElementWrapper(
            ElementWrapperContext.from(
                info.model,
                ElementWrapperContext.Event(info.model?.clickEvents, info.model?.actionPayload),
            )
        ) {
            DCStyleContainer(style = info.style) {
                DCAreasLayout(layoutInfo, Modifier.testTag("$TAG_COMPONENT${state.componentId}"))
            }
        }
    }
}

/** The test tag of a component's areas: this prefix and the component's id. */
const val TAG_COMPONENT = "dc-component:"
