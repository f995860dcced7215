/*
 * Serializable payload holding an item's id, name, view type and price, each of them nullable.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties encode under their SerialName keys, so itemId is written as id.
 */
@Serializable
data class InsertFavTrackingPayload(
    @SerialName("id")
    val itemId: String?,
    @SerialName("name")
    val itemName: String?,
    @SerialName("view_type")
    val viewType: String?,
    @SerialName("price")
    val price:Double?,
)
