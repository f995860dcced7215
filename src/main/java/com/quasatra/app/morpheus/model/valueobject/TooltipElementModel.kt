/*
 * Describes a tooltip element as a kotlinx-serializable value object whose element type defaults
 * to "Tooltip" and whose dataMapping goes through StringUnionSerializer.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so input missing keys still decodes: absent fields become null,
 * except elementType and visible.
 */
@Serializable
data class TooltipElementModel(
    override val elementType: String = "Tooltip",
    override val properties: String? = null,
    val content: String? = null,
    val size: TooltipSize? = null,
    val disabled: Boolean? = null,
    val position: TooltipPosition? = null,
    val zIndex: Int? = null,
    val targetWrapperClassName: String? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true
) : ElementModel()
