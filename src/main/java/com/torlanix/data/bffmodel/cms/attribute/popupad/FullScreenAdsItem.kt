package com.torlanix.data.bffmodel.cms.attribute.popupad

import com.google.gson.annotations.SerializedName

/**
 * One material of the full-screen (popup) ad: its picture, texts, link and how long it shows.
 */
data class FullScreenAdsItem(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("imagePath")
    var imagePath: String? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("buttonText")
    var buttonText: String? = null,
    @SerializedName("displayDuration")
    var displayDuration: Int? = null,
    @SerializedName("imageInfo")
    var imageInfo: FullScreenAdsImageInfo? = null,
    @SerializedName("backgroundColor")
    var backgroundColor: String? = null,
    @SerializedName("type")
    var type: Int? = null,
)

/**
 * The picture's size in pixels.
 */
data class FullScreenAdsImageInfo(
    @SerializedName("width")
    var width: Int? = null,
    @SerializedName("height")
    var height: Int? = null,
)
