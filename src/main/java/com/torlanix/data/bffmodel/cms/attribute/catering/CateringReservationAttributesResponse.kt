/*
 * Gson reads the catering module's attributes into these classes; the text block above the buttons
 * has its own style, text and on switch.
 */
package com.torlanix.data.bffmodel.cms.attribute.catering

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.cms.attribute.common.SpaceInfoResponse
import com.torlanix.data.bffmodel.cms.attribute.common.TitleResponse

/**
 * Attributes of the catering reservation module: title, spacing and the text shown above the
 * reservation buttons.
 */
data class CateringReservationAttributesResponse(
    @SerializedName("title")
    val title: TitleResponse? = null,
    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfoResponse? = null,
    @SerializedName("contentInfo")
    val contentInfo: ContentInfo = ContentInfo(),
) {
    /**
     * When the key is absent, contentInfo keeps its default: a ContentInfo whose style, text and
     * switch are all null.
     */
    data class ContentInfo(
        @SerializedName("textStyle")
        val textStyle: TitleResponse.TextStyle? = null,
        @SerializedName("content")
        val content: String? = null,
        @SerializedName("isTurnOn")
        val isTurnOn: Boolean? = null,
    )
}
