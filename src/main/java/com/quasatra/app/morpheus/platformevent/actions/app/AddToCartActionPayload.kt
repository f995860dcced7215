/*
 * Decoded add-to-cart data: JSON "id" becomes salePageId and "view_type" becomes viewType. Both
 * default to null when absent.
 */
package com.quasatra.app.morpheus.platformevent.actions.app

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddToCartActionPayload(
    @SerialName("id")
    val salePageId: String? = null,
    @SerialName("view_type")
    val viewType: String? = null
)
