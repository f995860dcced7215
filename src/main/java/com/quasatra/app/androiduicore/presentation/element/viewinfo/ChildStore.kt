/*
 * Caches one child view-state flow, the Job running it and the parent data-mapping result it was
 * built from. shouldUpdateChild compares against this cached state, and only updateStoredChild
 * writes it, cancelling the previous Job each time.
 */
package com.quasatra.app.androiduicore.presentation.element.viewinfo

import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.ChildViewStateFlow
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.morpheus.model.valueobject.CarouselSlotNode
import com.quasatra.app.morpheus.model.valueobject.ComponentNode
import com.quasatra.app.morpheus.model.valueobject.DCLeafNode
import com.quasatra.app.morpheus.model.valueobject.DCNode
import com.quasatra.app.morpheus.model.valueobject.DistinctNode
import com.quasatra.app.morpheus.model.valueobject.DuplicateNode
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxSlotNode
import com.quasatra.app.morpheus.model.valueobject.SingleNode
import com.quasatra.app.morpheus.model.valueobject.TabLayoutSlotNode
import kotlinx.coroutines.Job
import kotlinx.serialization.json.JsonElement

class ChildStore {
     var child: ChildViewStateFlow? = null
        private set

    private var job: Job? = null
    private var parentDataMappingResult: JsonElement? = null

    fun shouldUpdateChild(
        parentElementId: String,
        componentState: ComponentState,
        newParentDataMappingResult: JsonElement?,
    ) :Boolean {
        // Before the first updateStoredChild call nothing is cached, so the child must always be
        // built.
        if (job == null || child == null) return true

        val content: DCNode? = componentState.content[parentElementId]

        // Leaf, component, slot and single nodes keep the cached child whatever the new data is.
        // Duplicate and distinct nodes rebuild only when the mapping result differs by JsonElement
        // equality. A missing or other node type forces a rebuild.
        return when (content) {
            is DCLeafNode,
            is ComponentNode,
            is TabLayoutSlotNode,
            is ScrollBoxSlotNode,
            is CarouselSlotNode,
            is SingleNode -> false
            is DuplicateNode,
            is DistinctNode -> newParentDataMappingResult != parentDataMappingResult

            else -> true
        }
    }

    fun updateStoredChild(
        newJob: Job,
        newChild: ChildViewStateFlow,
        newParentDataMappingResult: JsonElement?
    ) {
        // Cancelling the old Job first stops the previous child from running alongside the new
        // one.
        job?.cancel()
        job = newJob
        child = newChild
        parentDataMappingResult = newParentDataMappingResult
    }

}
