/*
 * Holds the fields of a select-content tracking event, each read from its snake_case JSON key.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field is nullable but has no default, so every key must be present; a null value is
 * accepted, but a missing key fails decoding.
 */
@Serializable
data class SelectContentTrackingPayload(
    @SerialName("content_link")
    val contentLink: String?,
    @SerialName("content_source")
    val contentSource: String?,
    @SerialName("content_type")
    val contentType: String?,
    @SerialName("item_id")
    val itemId: String?,
    @SerialName("item_list_id")
    val itemListId: String?,
    @SerialName("item_name")
    val itemName: String?,
    @SerialName("view_id")
    val viewId: String?,
    @SerialName("view_title")
    val viewTitle: String?,
    @SerialName("view_type")
    val viewType: String?,
)
