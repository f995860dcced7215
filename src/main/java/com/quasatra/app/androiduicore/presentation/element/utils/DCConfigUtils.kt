package com.quasatra.app.androiduicore.presentation.element.utils

import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.morpheus.model.valueobject.CarouselSlotNode
import com.quasatra.app.morpheus.model.valueobject.ComponentNode
import com.quasatra.app.morpheus.model.valueobject.DCLeafNode
import com.quasatra.app.morpheus.model.valueobject.DistinctNode
import com.quasatra.app.morpheus.model.valueobject.DuplicateNode
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.Parental
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxSlotNode
import com.quasatra.app.morpheus.model.valueobject.SingleNode
import com.quasatra.app.morpheus.model.valueobject.Style
import com.quasatra.app.morpheus.model.valueobject.TabLayoutSlotNode

/** What a flow layout reads of one child: its element model (grow, shrink, basis) and its style. */
data class ChildAttributes(
    val flowAttr: ElementModel?,
    val style: Style?,
)

/** Reads an element's node and config in a component's template. */
object DCConfigUtils {

    /**
     * The element type of the node [elementId] ("Text", "Row", ...; "ComponentNode" for a
     * component placed in the template); empty for a node the template does not hold.
     */
    fun getElementType(elementId: String, componentState: ComponentState): String =
        when (val node = componentState.content[elementId]) {
            is DCLeafNode -> node.elementType.name
            is SingleNode -> node.elementType.name
            is DuplicateNode -> node.elementType.name
            is DistinctNode -> node.elementType.name
            is ScrollBoxSlotNode -> node.elementType.name
            is CarouselSlotNode -> node.elementType.name
            is TabLayoutSlotNode -> node.elementType.name
            is ComponentNode -> "ComponentNode"
            else -> ""
        }

    /** The model and style of each child of [elementId], in the order of its content. */
    fun getChildAttrElementModelById(elementId: String, componentState: ComponentState): List<ChildAttributes> {
        val children = when (val content = (componentState.content[elementId] as? Parental<*>)?.content) {
            is List<*> -> content.filterIsInstance<String>()
            is String -> listOf(content)
            else -> emptyList()
        }
        return children.map { childId ->
            ChildAttributes(
                componentState.data[childId],
                componentState.content[childId]?.style?.let { componentState.style[it] },
            )
        }
    }
}
