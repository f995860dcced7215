package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * Content is fixed to CarouselContent through Parental; state defaults to null, so serialized
 * input without a state key still decodes.
 */
@Serializable
data class CarouselSlotNode(override val style: String?, override val name: String?, override val modeModifier: Map<String, TemplateModeModifierContent>?, override val content: CarouselContent, val state: DCNodeState? = null) : DCNode(), Parental<CarouselContent> {
    // Declared outside the constructor: serialized, but not part of copy/equals/hashCode/toString
    val elementType: SlotElementType = SlotElementType.Carousel
}
