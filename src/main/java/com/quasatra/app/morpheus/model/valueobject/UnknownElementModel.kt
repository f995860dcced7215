package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** An element whose configuration could not be read (ElementModelSerializer); it shows nothing of its own. */
@Serializable
data class UnknownElementModel(
    override val elementType: String = "",
    override val properties: String? = null,
    override val dataSource: String? = null,
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
) : ElementModel()
