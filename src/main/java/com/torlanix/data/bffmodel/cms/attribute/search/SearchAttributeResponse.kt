package com.torlanix.data.bffmodel.cms.attribute.search

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.cms.attribute.common.SpaceInfoResponse
import com.torlanix.data.bffmodel.cms.attribute.common.TitleResponse

/**
 * Attributes of the SearchA (search bar) module.
 */
data class SearchAttributeResponse(
    @SerializedName("title")
    val title: TitleResponse? = null,
    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfoResponse? = null,
    @SerializedName("searchInfo")
    val searchInfo: SearchInfo? = null,
) {
    /** type: what the bar searches; hint: the text shown in the empty bar. */
    data class SearchInfo(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("hint")
        val hint: String? = null,
    )
}
