/*
 * Turns each ComponentState emission into a MappedViewInfo for the component's area: its id, model
 * and style, plus one child view-info flow per area entry. Each emission calls
 * getElementViewInfoFlow again for every entry, with the constructor's scope, app global, dynamic
 * data and mode.
 */
package com.quasatra.app.androiduicore.presentation.element.viewinfo

import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.ChildMap
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.DynamicListContent
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.MappedViewInfo
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.ViewInfo
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.androiduicore.ui.element.DCComponentAreaInfo
import com.quasatra.app.morpheus.core.AppGlobal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ComponentViewInfoState(
    private val scope: CoroutineScope,
    private val localAppGlobal: AppGlobal,
    val componentUIStateFlow: Flow<ComponentState?>,
    val dynamicData: DynamicListContent,
    val localMode: String?,
) {

    /**
     * A null state still emits a value: the id is empty, model and style are null, and the child
     * map is empty.
     */
    val areaInfo: Flow<ViewInfo> = componentUIStateFlow.map { componentState ->
        val componentId = componentState?.id ?: ""

        // The component carries no raw mapping result and an empty dynamic list content, so the
        // constructor's dynamicData reaches only the children.
        MappedViewInfo(
            elementId = componentId,
            mergedInfo = DCComponentAreaInfo(
                model = componentState?.componentModel,
                style = componentState?.selfStyle,
                uiStateFlow = componentState
            ),
            rawDataMappingResult = null,

            dynListContent = DynamicListContent(null, null),

            ChildMap(
                componentState?.area?.mapValues {
                    // Each area key keeps its key and gets the element flow for that entry's
                    // content id, and a null entry falls back to an empty id.
                    getElementViewInfoFlow(
                        scope,
                        it.value?.content ?: "",
                        localAppGlobal,
                        componentState,
                        dynamicData,
                        localMode,
                        null
                    )
                } ?: emptyMap()
            ),
        )
    }
}
