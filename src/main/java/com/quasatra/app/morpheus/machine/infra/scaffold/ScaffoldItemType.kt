package com.quasatra.app.morpheus.machine.infra.scaffold

import kotlinx.serialization.Serializable

/**
 * The content a scaffold item shows: its id and its content type ("page" or "component", see
 * ContentIdType).
 */
@Serializable
data class ScaffoldItemType(
    val id: String,
    val type: String
)
