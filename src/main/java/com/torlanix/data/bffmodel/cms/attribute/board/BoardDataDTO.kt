package com.torlanix.data.bffmodel.cms.attribute.board

import com.google.gson.annotations.SerializedName

/** One staff board work as a CMS board module sends it; any field may be absent (null). */
data class BoardDataDTO(
    @SerializedName("workId")
    val workId: String? = null,
    @SerializedName("primaryId")
    val primaryId: String? = null,
    @SerializedName("primaryTitle")
    val primaryTitle: String? = null,
    @SerializedName("secondaryTitle")
    val secondaryTitle: String? = null,
    @SerializedName("information")
    val information: String? = null,
    @SerializedName("contents")
    val contents: List<Content>? = null,
    @SerializedName("hasVideoContent")
    val hasVideoContent: Boolean? = null,
) {
    /** One picture of the work in its resized forms. */
    data class Content(
        @SerializedName("resizedImages")
        val resizedImages: ResizedImages? = null,
    )

    data class ResizedImages(
        @SerializedName("s")
        val s: String? = null,
        @SerializedName("m")
        val m: String? = null,
        @SerializedName("l")
        val l: String? = null,
        @SerializedName("origin")
        val origin: String? = null,
    )
}
