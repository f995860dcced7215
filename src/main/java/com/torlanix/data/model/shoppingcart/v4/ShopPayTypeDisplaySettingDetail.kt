package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * The shop's display setting of one pay type at checkout: the tag on its row (text and second
 * line, colour, where the text comes from, shown open or folded), until when it shows, and the
 * promotion images under it.
 */
data class ShopPayTypeDisplaySettingDetail(
    @SerializedName("PayTypeDef")
    val payTypeDef: String? = null,
    @SerializedName("DisplayText")
    val displayText: List<String> = emptyList(),
    @SerializedName("ColorCode")
    val colorCode: String = "",
    @SerializedName("DisplayTextSource")
    val displayTextSource: String? = null,
    @SerializedName("DefaultExpand")
    val defaultExpand: Boolean? = null,
    @SerializedName("DisplayEndDateTime")
    val displayEndDateTime: TorlanixDate = TorlanixDate(),
    @SerializedName("Images")
    val images: List<Image>? = null,
    @SerializedName("LinkUrl")
    val linkUrl: String? = null,
) {
    /** A promotion image of the pay type, shown from its start time, linking to its page. */
    data class Image(
        @SerializedName("ImagePath")
        val imagePath: String = "",
        @SerializedName("LinkUrl")
        val linkUrl: String = "",
        @SerializedName("DisplayStartDateTime")
        val displayStartDateTime: TorlanixDate = TorlanixDate(),
    )
}
