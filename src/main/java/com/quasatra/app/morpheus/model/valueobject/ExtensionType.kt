/*
 * Serializable two-value enum; kotlinx.serialization writes each constant by its lowercase name.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class ExtensionType {
    original, combination
}
