package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One entry of the site's route list: a path and the page it shows. */
@Serializable
data class RouteData(
    val path: String,
    @SerialName("_id") val id: String = "",
    val pageId: String = "",
)

/** The config API's route list. */
@Serializable
data class DCRouteListTypeRaw(
    val routes: List<RouteData> = emptyList(),
)
