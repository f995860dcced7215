package com.torlanix.data.model.cms.model.data

import com.torlanix.data.bffmodel.cms.attribute.common.SpaceInfoResponse

/** The BlogA module: its articles, each shown as a row of its own. */
data class CmsBlogList(
    val cmsTitle: CmsTitle,
    val cmsSpaceInfo: CmsSpaceInfo,
    val blogList: List<CmsBlog?>,
    val moduleKey: String?,
)

/**
 * One article of the BlogA module. mediaType "picture" shows imageInfo, "video" shows the
 * YouTube thumbnail of videoInfo.
 */
data class CmsBlog(
    private val itemIndex: Long,
    val mediaType: String?,
    val imageInfo: ImageInfo?,
    val videoInfo: VideoInfo?,
    val articleTitle: String?,
    val isEnableArticleIntro: Boolean,
    val articleIntro: String?,
    val isEnableTag: Boolean,
    val tagText: String?,
    val linkUrl: String?,
) {
    /** The article's place in its module, counted from 0. */
    fun getItemIndex(): Long = itemIndex

    data class ImageInfo(
        val imageUrlMobile: String?,
        val mobileImageInfo: SpaceInfoResponse.ImageInfo,
    )

    data class VideoInfo(
        val videoUrl: String?,
    )
}
