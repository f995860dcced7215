/*
 * Renders one slot child by branching on the concrete type of the view's merged info. Carousel
 * info goes straight to the carousel renderer. Scroll-box info is first copied with composable
 * lambdas for its previous, next and item content. Each lambda collects its own state flow only
 * when it is invoked, so that content recomposes as the flow emits.
 */
package com.quasatra.app.androiduicore.presentation.element.renderer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.ChildList
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.MappedViewInfo
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.SlotChild
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.SlotItemType
import com.quasatra.app.androiduicore.ui.element.slot.carousel.DCCarouselInfo
import com.quasatra.app.androiduicore.ui.element.slot.carousel.RenderCarouselElement
import com.quasatra.app.androiduicore.ui.element.slot.scrollbox.DCScrollBoxInfo
import com.quasatra.app.androiduicore.ui.element.slot.scrollbox.RenderScrollBoxElement

@Composable
fun renderSlotChild(viewInfo: MappedViewInfo, slotChildrenInfo: SlotChild) {
    // Held in a local val so that the smart casts in the when branches below apply.
    val mergedInfo = viewInfo.mergedInfo
    // A merged info of any other type matches no branch, so nothing is rendered.
    when (mergedInfo) {
        is DCCarouselInfo -> {
            // Passes the element index from the view's dynamic list content, along with the cast
            // info and the slot child.
            RenderCarouselElement(
                viewInfo.dynListContent.elementIndex,
                mergedInfo,
                slotChildrenInfo
            )
        }

        is DCScrollBoxInfo -> {
            val boxSlotInfo = when (slotChildrenInfo.itemType) {
                // Each entry in the slot child's own items becomes one composable that renders the
                // latest value of its flow.
                SlotItemType.Distinct -> {
                    // Prev and next content render nothing when the item or its flow is null,
                    // because of the safe-call chain.
                    mergedInfo.copy(
                        prevContent = {
                            slotChildrenInfo.prevItems?.flow?.collectAsState()?.value?.let { viewInfo ->
                                renderView(viewInfo = viewInfo)
                            }
                        },
                        nextContent = {
                            slotChildrenInfo.nextItems?.flow?.collectAsState()?.value?.let { viewInfo ->
                                renderView(viewInfo = viewInfo)
                            }
                        },
                        items = slotChildrenInfo.items.map { viewStateFlow ->
                            {
                                renderView(viewInfo = viewStateFlow.flow.collectAsState().value)
                            }
                        }
                    )
                }
                SlotItemType.Duplicate -> {
                    // Items are taken from the child list of the slot container
                    val ref =
                        slotChildrenInfo.slotContainer?.flow?.collectAsState()?.value as? MappedViewInfo
                    // Prev and next content are still set here even when the item list ends up
                    // empty.
                    mergedInfo.copy(
                        prevContent = {
                            slotChildrenInfo.prevItems?.flow?.collectAsState()?.value?.let { viewInfo ->
                                renderView(viewInfo = viewInfo)
                            }
                        },
                        nextContent = {
                            slotChildrenInfo.nextItems?.flow?.collectAsState()?.value?.let { viewInfo ->
                                renderView(viewInfo = viewInfo)
                            }
                        },
                        items = (ref?.childView as? ChildList)?.childList?.map { viewStateFlow ->
                            {
                                renderView(viewInfo = viewStateFlow.flow.collectAsState().value)
                            }
                        } ?: listOf()
                    )
                }

            }
            // Renders the scroll box with the copy chosen by the item type.
            RenderScrollBoxElement(boxSlotInfo)
        }
    }
}
