package com.torlanix.base.facebook.model

import com.google.gson.annotations.SerializedName

/**
 * One post of the shop's Facebook fan page, as the Graph API's feed returns it (the fan page list
 * shows it; ActivityNavUtils.fanPageWebNavigator opens its link or the post by its id).
 */
data class FBData(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("from")
    val from: FBFrom? = null,
    /** status, photo, link, video or added_video. */
    @SerializedName("type")
    val type: String? = null,
    /** How the post was made, e.g. added_video, shared_story. */
    @SerializedName("status_type")
    val statusType: String? = null,
    @SerializedName("object_id")
    val objectId: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("picture")
    val picture: String? = null,
    @SerializedName("created_time")
    val createdTime: String? = null,
    @SerializedName("child_attachments")
    val childAttachments: ArrayList<FBChildAttachment>? = null,
)

/** The author of a fan page post. */
data class FBFrom(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
)

/** One picture of a multi-picture post: its image, caption and link. */
class FBChildAttachment(
    @JvmField @SerializedName("picture") var picture: String? = null,
    @JvmField @SerializedName("name") var name: String? = null,
    @JvmField @SerializedName("link") var link: String? = null,
)
