package com.torlanix.data.model.infomodule

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * A display-tag group of a product as the info-module API sends it: the group and its keys.
 */
data class DisplayTag(
    @SerializedName(value = "Group", alternate = ["group"])
    val group: String?,
    @SerializedName(value = "Key", alternate = ["keys"])
    val key: List<Key>?,
) {
    /**
     * One tag: its id, when it shows, and its badge picture.
     */
    data class Key(
        @SerializedName(value = "Id", alternate = ["id"])
        val id: String?,
        @SerializedName(value = "StartTime", alternate = ["startTime"])
        val startTime: TorlanixDate?,
        @SerializedName(value = "EndTime", alternate = ["endTime"])
        val endTime: TorlanixDate?,
        @SerializedName(value = "PicUrl", alternate = ["picUrl"])
        val picUrl: PicUrl?,
    )

    /**
     * The badge picture in the square ratio.
     */
    data class PicUrl(
        @SerializedName(value = "RatioOneToOne", alternate = ["ratioOneToOne"])
        val ratioOneToOne: String?,
    )
}
