package com.torlanix.data.model.infomodule.videolist

import com.google.gson.annotations.SerializedName

/**
 * A page of the shop's videos (web API GetVideoList): its return code and message, and its
 * items.
 */
data class VideoModule(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: VideoModuleData? = null,
)

data class VideoModuleData(
    @SerializedName("List")
    val list: List<VideoModuleDataList> = emptyList(),
)

/** One video of the list: its id, title, subtitle, publish date and clipLink. */
data class VideoModuleDataList(
    @SerializedName("Id")
    val id: Int = 0,
    @SerializedName("Title")
    val title: String = "",
    @SerializedName("Subtitle")
    val subtitle: String = "",
    @SerializedName("PublishedDate")
    val publishedDate: String = "",
    @SerializedName("ClipLink")
    val clipLink: String = "",
    @SerializedName("Type")
    val type: String = "Video",
)
