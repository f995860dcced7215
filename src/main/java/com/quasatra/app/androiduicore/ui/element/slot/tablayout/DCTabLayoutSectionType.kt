/*
 * Maps an element type string to a tab layout section kind; only exact, case-sensitive matches
 * count, and any other string gives Unknown.
 */
package com.quasatra.app.androiduicore.ui.element.slot.tablayout

public enum class DCTabLayoutSectionType {
    AnchorBox,
    SwitchBox,
    Unknown;

    public companion object {
        public fun fromElementType(elementType: String): DCTabLayoutSectionType {
            return when {
                elementType == "AnchorBox" -> AnchorBox
                elementType == "SwitchBox" -> SwitchBox
                else -> Unknown
            }
        }
    }
}
