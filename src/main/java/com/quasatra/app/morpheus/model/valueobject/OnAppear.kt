/*
 * A kotlinx-serializable value object that turns a JSON object into an action list, properties, a
 * raw JSON payload, an offset and numeric thresholds.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * actionPayload maps to the JSON key "$ap". properties and actionPayload have no defaults, so the
 * constructor needs both.
 */
@Serializable
data class OnAppear(
    val actions: List<String>? = null,
    val properties: String?,
    @SerialName("\$ap")
    val actionPayload: JsonObject?,
    val offset: ElementOffset = ElementOffset(),
    val thresholds: List<Double>? = null,
)
