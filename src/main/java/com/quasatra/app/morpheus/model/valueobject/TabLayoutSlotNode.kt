/*
 * Serializable tab layout slot node with content and optional style, name, mode modifiers and
 * state.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
public data class TabLayoutSlotNode(override val style: String?,
    override val name: String?,
    override val modeModifier: Map<String, TemplateModeModifierContent>?,
    override val content: TabLayoutContent,
    public val state: DCNodeState? = null) : DCNode(), Parental<TabLayoutContent> {
    /**
     * Always TabLayout; no constructor argument sets it.
     */
    public val elementType: SlotElementType = SlotElementType.TabLayout
}
