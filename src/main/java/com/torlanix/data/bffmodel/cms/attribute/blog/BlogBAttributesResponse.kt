package com.torlanix.data.bffmodel.cms.attribute.blog

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.cms.attribute.common.SpaceInfoResponse
import com.torlanix.data.bffmodel.cms.attribute.common.TitleResponse

/**
 * Attributes of the BlogB (text) module: HTML content and its alignment ("left", "center",
 * "right").
 */
data class BlogBAttributesResponse(
    @SerializedName("title")
    val title: TitleResponse? = null,
    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfoResponse? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("align")
    val align: String? = null,
)
