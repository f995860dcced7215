/*
 * Serializable enum of wrap or nowrap, serialized by constant name.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class FlowWrap {
    wrap, nowrap
}
