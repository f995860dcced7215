/*
 * Gathers the data mapping parsers held by the children of a ChildViewStateFlow, branching on its
 * concrete subtype and skipping any child without one; component and no-child variants always
 * yield an empty list.
 */
package com.quasatra.app.androiduicore.presentation.element.viewinfo.data

import com.quasatra.app.androiduicore.presentation.element.viewinfo.DataMappingParser

internal fun ChildViewStateFlow.getAllChildDataParsers() : List<DataMappingParser> {
    return when(this) {
        is ChildList -> {
            this.childList.mapNotNull { it.parser }
        }
        is ChildMap ->{
            this.childMap.mapNotNull { it.value.parser }
        }
        is SlotChild ->{
            buildList {
                // The qualified this is needed because inside buildList the receiver is the list
                // being built, not the SlotChild.
                addAll(this@getAllChildDataParsers.items.mapNotNull { it.parser })
                // Order is items, then next, previous and slot container; absent holders or
                // parsers are skipped.
                this@getAllChildDataParsers.nextItems?.parser?.let { add(it) }
                this@getAllChildDataParsers.prevItems?.parser?.let { add(it) }
                this@getAllChildDataParsers.slotContainer?.parser?.let { add(it) }
            }
        }
        is TabLayoutSlotChild ->{
            buildList {
                this@getAllChildDataParsers.tabBar?.parser?.let { add(it) }
                this@getAllChildDataParsers.tabSection?.parser?.let { add(it) }
            }
        }
        is ComponentChild,
        is NoChild -> emptyList()
    }
}
