package com.torlanix.data.model.infomodule.albumlist

import com.google.gson.annotations.SerializedName

/**
 * A page of the shop's albums (web API GetAlbumList): its return code and message, and its
 * items.
 */
data class AlbumModule(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: AlbumModuleData? = null,
)

data class AlbumModuleData(
    @SerializedName("List")
    val list: List<AlbumModuleDataList> = emptyList(),
)

/** One album of the list: its id, title, subtitle, publish date and imageUrl. */
data class AlbumModuleDataList(
    @SerializedName("Id")
    val id: Int = 0,
    @SerializedName("Title")
    val title: String = "",
    @SerializedName("Subtitle")
    val subtitle: String = "",
    @SerializedName("PublishDate")
    val publishDate: String = "",
    @SerializedName("ImageUrl")
    val imageUrl: String = "",
    @SerializedName("Type")
    val type: String = "Album",
)
