/*
 * Serializable horizontal or vertical direction for a tab scroll box.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
public enum class TabScrollBoxDirection {
    
    horizontal,
    
    vertical,
}
