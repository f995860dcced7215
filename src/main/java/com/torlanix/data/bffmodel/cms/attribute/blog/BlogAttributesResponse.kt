/*
 * Gson fills these classes from the BlogA module's JSON. Every constructor parameter has a
 * default, so each class gets a no-argument constructor and any key missing from the JSON stays
 * null.
 */
package com.torlanix.data.bffmodel.cms.attribute.blog

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.cms.attribute.common.SpaceInfoResponse
import com.torlanix.data.bffmodel.cms.attribute.common.TitleResponse

/**
 * Attributes of the BlogA module: a list of articles, each a picture or a YouTube video with its
 * title, intro, tag and link.
 */
data class BlogAttributesResponse(
    @SerializedName("title")
    val title: TitleResponse? = null,
    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfoResponse? = null,
    @SerializedName("blogList")
    val blogList: List<Blog?>? = null,
) {
    /**
     * One article: mediaType goes with imageInfo or videoInfo, and each isEnable flag is sent
     * beside the text it belongs to, the intro or the tag.
     */
    data class Blog(
        @SerializedName("itemIndex")
        val itemIndex: Long? = null,
        @SerializedName("mediaType")
        val mediaType: String? = null,
        @SerializedName("imageInfo")
        val imageInfo: ImageInfo? = null,
        @SerializedName("videoInfo")
        val videoInfo: VideoInfo? = null,
        @SerializedName("articleTitle")
        val articleTitle: String? = null,
        @SerializedName("isEnableArticleIntro")
        val isEnableArticleIntro: Boolean? = null,
        @SerializedName("articleIntro")
        val articleIntro: String? = null,
        @SerializedName("isEnableTag")
        val isEnableTag: Boolean? = null,
        @SerializedName("tagText")
        val tagText: String? = null,
        @SerializedName("linkUrl")
        val linkUrl: String? = null,
    )

    /**
     * The picture's CMS path and its mobile width and height, in the same shape that banner
     * pictures use.
     */
    data class ImageInfo(
        @SerializedName("imagePath")
        val imagePath: String? = null,
        @SerializedName("mobileImageInfo")
        val mobileImageInfo: SpaceInfoResponse.ImageInfo? = null,
    )

    /**
     * Only the video's address is sent, with no size information.
     */
    data class VideoInfo(
        @SerializedName("videoUrl")
        val videoUrl: String? = null,
    )
}
