/*
 * Serializable record whose four nullable fields are written under the JSON keys id, name,
 * view_type and price.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteFavTrackingPayload(
    @SerialName("id") val itemId: String?,
    @SerialName("name") val itemName: String?,
    @SerialName("view_type") val viewType: String?,
    @SerialName("price") val price: Double?,
)
