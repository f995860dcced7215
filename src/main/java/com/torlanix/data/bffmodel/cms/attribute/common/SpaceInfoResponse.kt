/*
 * Gson reads a module's spacing and background JSON into these nested classes; the image classes
 * carry a CMS image path and its size on mobile.
 */
package com.torlanix.data.bffmodel.cms.attribute.common

import com.google.gson.annotations.SerializedName

/**
 * A module's spacing and background attributes; every field is null when its key is absent.
 */
data class SpaceInfoResponse(
    @SerializedName("spacingSetting")
    val spacingSetting: String? = null,
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,
    @SerializedName("backgroundType")
    val backgroundType: String? = null,
    @SerializedName("backgroundImage")
    val backgroundImage: BackgroundImage? = null,
    @SerializedName("paddingTop")
    val paddingTop: Double? = null,
    @SerializedName("paddingBottom")
    val paddingBottom: Double? = null,
    @SerializedName("paddingRight")
    val paddingRight: Double? = null,
    @SerializedName("paddingLeft")
    val paddingLeft: Double? = null,
) {
    /**
     * The background picture, given as a CMS path plus its size on mobile.
     */
    data class BackgroundImage(
        @SerializedName("imagePath")
        val imagePath: String? = null,
        @SerializedName("mobileImageInfo")
        val mobileImageInfo: ImageInfo? = null,
    )

    /**
     * The width and height of a picture on mobile; banner materials and blog images reuse this
     * shape.
     */
    data class ImageInfo(
        @SerializedName("width")
        val width: Int? = null,
        @SerializedName("height")
        val height: Int? = null,
    )
}
