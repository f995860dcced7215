/*
 * Carries recommendation tracking fields that default to empty; uuid, contentType and viewFrom
 * stay mutable after construction.
 */
package com.torlanix.data.model.recommendprodcut

data class RecommendProductTrackingInfo(
    var uuid: String = "",
    val contentSource: String = "",
    var contentType: String = "",
    val recommendationId: String = "",
    var viewFrom: String = "",
    val customInfo: Map<String, Any> = emptyMap()
)
