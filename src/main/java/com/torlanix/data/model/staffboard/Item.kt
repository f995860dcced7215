/*
 * Holds one entry that Gson reads from JSON, with each property bound to its snake_case key
 * through SerializedName.
 */
package com.torlanix.data.model.staffboard

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin makes a no-argument constructor, and keys missing from
 * the JSON keep these defaults.
 */
data class Item(
    @SerializedName("brand_name")
    val brandName: String? = null,
    @SerializedName("cid")
    val cid: String? = null,
    @SerializedName("include_video")
    val includeVideo: String? = null,
    @SerializedName("resized_contents")
    val resizedContents: List<ResizedContent> = listOf(),
    @SerializedName("staff_nick_name")
    val staffNickName: String? = null,
    @SerializedName("user_height")
    val userHeight: String? = null
)
