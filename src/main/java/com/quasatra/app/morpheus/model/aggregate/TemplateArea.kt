package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

/** One area of a template's grid: the node it shows and its style. */
@Serializable
data class TemplateArea(
    val content: String? = null,
    val style: String? = null,
)
