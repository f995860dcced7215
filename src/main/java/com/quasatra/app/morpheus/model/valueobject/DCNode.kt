package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.ItemsSerializer
import kotlinx.serialization.Serializable

/**
 * One node of a template's content tree (DCNodeSerializer picks the kind from the node's keys):
 * its style id, its config name and its style per display mode.
 */
abstract class DCNode {
    abstract val style: String?
    open val name: String? get() = null
    open val modeModifier: Map<String, TemplateModeModifierContent>? get() = null
}

/** A node whose children are named by its [content]. */
interface Parental<T> {
    val content: T
}

/** The states a node can be styled for. */
@Serializable
data class DCNodeState(
    val hover: ElementState? = null,
    val focus: ElementState? = null,
    val selected: ElementState? = null,
    val disabled: ElementState? = null,
)

/** A component placed in the template, shown unless [visible] is false. */
@Serializable
data class ComponentNode(
    val componentId: String,
    val visible: Boolean = true,
    override val modeModifier: Map<String, TemplateModeModifierContent>? = null,
) : DCNode() {
    override val style: String? get() = null
}

/** An element without children. */
@Serializable
data class DCLeafNode(
    val elementType: LeafElementType,
    override val style: String?,
    override val name: String?,
    override val modeModifier: Map<String, TemplateModeModifierContent>?,
) : DCNode()

/** An element with one child, the node [content]. */
@Serializable
data class SingleNode(
    val elementType: SingleElementType,
    override val content: String,
    override val style: String?,
    override val name: String?,
    override val modeModifier: Map<String, TemplateModeModifierContent>?,
) : DCNode(), Parental<String>

/** An element that repeats the node [content] for each of its [items]. */
@Serializable
data class DuplicateNode(
    val elementType: DuplicateElementType,
    override val style: String?,
    override val name: String?,
    override val modeModifier: Map<String, TemplateModeModifierContent>?,
    override val content: String,
    @Serializable(with = ItemsSerializer::class)
    val items: Items,
) : DCNode(), Parental<String>

/** An element whose children are the nodes listed in [content]. */
@Serializable
data class DistinctNode(
    val elementType: DistinctElementType,
    override val style: String?,
    override val name: String?,
    override val modeModifier: Map<String, TemplateModeModifierContent>?,
    override val content: List<String>,
) : DCNode(), Parental<List<String>>

@Serializable
data class ScrollBoxSlotNode(
    override val style: String?,
    override val name: String?,
    override val modeModifier: Map<String, TemplateModeModifierContent>?,
    override val content: ScrollBoxContent,
    val state: DCNodeState? = null,
) : DCNode(), Parental<ScrollBoxContent> {
    val elementType: SlotElementType = SlotElementType.ScrollBox
}

@Serializable
data class DropDownSlotNode(
    override val style: String?,
    override val name: String?,
    override val modeModifier: Map<String, TemplateModeModifierContent>?,
    override val content: DropdownContent,
    val state: DCNodeState? = null,
) : DCNode(), Parental<DropdownContent> {
    val elementType: SlotElementType = SlotElementType.Dropdown
}

@Serializable
data class AccordionSlotNode(
    override val style: String?,
    override val name: String?,
    override val modeModifier: Map<String, TemplateModeModifierContent>?,
    override val content: AccordionContent,
    val state: DCNodeState? = null,
) : DCNode(), Parental<AccordionContent> {
    val elementType: SlotElementType = SlotElementType.Accordion
}

/** The scroll box's slots: its repeated item and the optional items before and after. */
@Serializable
data class ScrollBoxContent(
    val items: String,
    val prevItems: String? = null,
    val nextItems: String? = null,
)

/** The dropdown's slots: the selected value shown and its options. */
@Serializable
data class DropdownContent(
    val selected: String? = null,
    val options: String? = null,
)

/** The accordion's slots: the header that toggles it and the panel it opens. */
@Serializable
data class AccordionContent(
    val header: String? = null,
    val panel: String? = null,
)
