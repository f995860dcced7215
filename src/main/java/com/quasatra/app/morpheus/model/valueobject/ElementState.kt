package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * 元素状态
 */
@Serializable
data class ElementState(
    val isGroupItem: Boolean? = null,
    val properties: String
)
