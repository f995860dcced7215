package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A route of the site: its path and the page it shows. */
@Serializable
data class DCRouteRaw(
    val schema: String = "",
    @SerialName("_id") val id: String = "",
    val path: String = "",
    val pageId: String = "",
    val lang: String? = null,
)
