/*
 * Renders a carousel from a slot's state flows, with the carousel style wrapped around it. The
 * slot container's current value supplies the element id and merged info. Each item, plus the
 * optional previous and next items, collects its own flow when CarouselContent invokes it.
 */
package com.quasatra.app.androiduicore.ui.element.slot.carousel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.quasatra.app.androiduicore.presentation.element.renderer.renderListChildView
import com.quasatra.app.androiduicore.presentation.element.renderer.renderView
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.MappedViewInfo
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.SlotChild
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer

@Composable
fun RenderCarouselElement(
    elementIndex: Int?,
    carouselInfo: DCCarouselInfo,
    slotChildrenInfo: SlotChild
) {

    val itemFlow = slotChildrenInfo.slotContainer?.flow?.collectAsState()
    // If the container or its flow is missing, or the current value is null, nothing is drawn.
    val item = itemFlow?.value ?: return
    // A value that is not MappedViewInfo also draws nothing.
    val slotContainer = item as? MappedViewInfo ?: return
    DCStyleContainer(
        style = carouselInfo.style
    ) {
        renderListChildView(
            elementId = slotContainer.elementId,
            elementIndex = elementIndex,
            info = slotContainer.mergedInfo,
            contentList = listOf {
                CarouselContent(
                    elementIndex = elementIndex,
                    model = carouselInfo.model,
                    items = slotChildrenInfo.items.map { viewStateFlow ->
                        @Composable {
                            val data = viewStateFlow.flow.collectAsState().value
                            renderView(data)
                        }
                    },
                    prevItem = {
                        val prevFlow = slotChildrenInfo.prevItems?.flow?.collectAsState()?.value
                        if (prevFlow != null) renderView(prevFlow)
                    },
                    nextItem = {
                        val nextFlow = slotChildrenInfo.nextItems?.flow?.collectAsState()?.value
                        if (nextFlow != null) renderView(nextFlow)
                    }
                )
            }
        )
    }
}
