package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * 插槽坑位
 * @param style 样式，null表示无样式
 */
@Serializable
data class SlotNode(
    val elementType: SlotElementType,
    override val style: String? = null,
    val content: Map<String, String>
) : DCNode()
