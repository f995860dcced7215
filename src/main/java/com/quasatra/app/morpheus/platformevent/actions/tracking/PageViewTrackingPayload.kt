/*
 * Serializable payload of six nullable strings describing a page view: its type, content source,
 * title, id, detail and view from.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys are snake_case, so viewTitle encodes as view_title.
 */
@Serializable
data class PageViewTrackingPayload(
    @SerialName("view_type")
    val viewType: String?,
    @SerialName("content_source")
    val contentSource: String?,
    @SerialName("view_title")
    val viewTitle: String?,
    @SerialName("view_id")
    val viewId: String?,
    @SerialName("view_detail")
    val viewDetail: String?,
    @SerialName("view_from")
    val viewFrom: String?,
)
