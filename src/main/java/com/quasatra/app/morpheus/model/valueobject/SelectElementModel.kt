/*
 * Serializable select element holding its required option list and optional default value
 * alongside the ElementModel fields it overrides.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.Serializable

/**
 * Only options has no default value; dataMapping goes through StringUnionSerializer.
 */
@Serializable
data class SelectElementModel(
    override val elementType: String = "Select",
    override val properties: String? = null,
    val defaultValue: String? = null,
    val options: List<SelectOption>,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
) : ElementModel()
