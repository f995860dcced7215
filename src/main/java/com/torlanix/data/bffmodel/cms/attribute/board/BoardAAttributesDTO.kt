package com.torlanix.data.bffmodel.cms.attribute.board

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.cms.attribute.common.SpaceInfoResponse
import com.torlanix.data.bffmodel.cms.attribute.common.TitleResponse

/**
 * Attributes of the BoardA (staff board) module: title, spacing, the footer link's text and the
 * brands whose boards the footer opens; the boards come as the module's data.
 */
data class BoardAAttributesDTO(
    @SerializedName("title")
    val title: TitleResponse? = null,
    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfoResponse? = null,
    @SerializedName("footerText")
    val footerText: String? = null,
    @SerializedName("brandIds")
    val brandIds: List<String?>? = null,
)
