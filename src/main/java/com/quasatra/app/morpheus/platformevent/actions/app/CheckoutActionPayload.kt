/*
 * Decoded checkout data, with the same mapping as the add-to-cart payload: "id" to salePageId and
 * "view_type" to viewType, both nullable.
 */
package com.quasatra.app.morpheus.platformevent.actions.app

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckoutActionPayload(
    @SerialName("id")
    val salePageId: String? = null,
    @SerialName("view_type")
    val viewType: String? = null
)
