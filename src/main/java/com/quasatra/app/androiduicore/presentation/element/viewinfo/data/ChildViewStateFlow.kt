package com.quasatra.app.androiduicore.presentation.element.viewinfo.data

import com.quasatra.app.androiduicore.ui.element.slot.tablayout.DCTabLayoutSectionType

/**
 * The children of a mapped element, by the kind of its node: a list (distinct, duplicate and
 * single nodes), the areas of a component (by area name), the slots of a carousel or scroll box,
 * the bar and section of a tab layout, a nested component, or none (a leaf).
 */
sealed interface ChildViewStateFlow

data class ChildList(
    val childList: List<ViewStateFlow>,
) : ChildViewStateFlow

data class ChildMap(
    val childMap: Map<String, ViewStateFlow>,
) : ChildViewStateFlow

/** How a slot's items are given: one flow per distinct item, or repeated from its container. */
enum class SlotItemType {
    Distinct,
    Duplicate,
}

data class SlotChild(
    val itemType: SlotItemType,
    val items: List<ViewStateFlow>,
    val prevItems: ViewStateFlow?,
    val nextItems: ViewStateFlow?,
    val slotContainer: ViewStateFlow?,
) : ChildViewStateFlow

data class TabLayoutSlotChild(
    val sectionType: DCTabLayoutSectionType,
    val tabBar: ViewStateFlow?,
    val tabSection: ViewStateFlow?,
) : ChildViewStateFlow

data class ComponentChild(
    val child: ViewStateFlow,
) : ChildViewStateFlow

data object NoChild : ChildViewStateFlow
