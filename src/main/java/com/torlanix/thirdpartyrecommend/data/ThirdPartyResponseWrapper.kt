package com.torlanix.thirdpartyrecommend.data

/**
 * recommendationId is the only var, so it can be reassigned after construction while the other
 * fields stay fixed.
 */
data class ThirdPartyResponseWrapper(
    val title: String = "",
    var recommendationId: String = "",
    val productIds: List<String> = emptyList(),
    val copyRight: String = "",
    val customInfo: Map<String, Any> = emptyMap()
)
