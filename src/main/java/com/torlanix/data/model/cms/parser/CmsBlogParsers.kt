/*
 * Converts the BlogA and BlogB CMS module responses into page models. Each parser casts
 * response.attributes to its own type, builds the spacing first and then the title from that
 * spacing, and returns a list holding one wrapped module. Only BlogA resolves picture paths
 * against the image route path given to its constructor.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.bffmodel.cms.attribute.blog.BlogAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.blog.BlogBAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.common.SpaceInfoResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBlog
import com.torlanix.data.model.cms.model.data.CmsBlogB
import com.torlanix.data.model.cms.model.data.CmsBlogList

/** BlogA: its articles in order; a picture's URL is the page's image route path plus its path. */
class CmsBlogAParser(private val imageRoutePath: String?) :
    ICmsDataParser<BlogAttributesResponse, Nothing, CmsBlogList> {

    override fun parse(response: CmsModuleResponse<*, *>): List<CmsModuleWrapper<CmsBlogList>> {
        val attrs = response.attributes as BlogAttributesResponse
        val spaceInfo = attrs.spaceInfo.toCmsSpaceInfo(imageRoutePath)
        // mapIndexed keeps null articles as null entries, so blogList keeps the CMS order and
        // length. An article without its own itemIndex takes its list position; for example, the
        // third entry gets 2.
        val blogs = attrs.blogList.orEmpty().mapIndexed { index, blog ->
            blog?.let {
                // A picture without a mobile size gets 0 by 0 instead of null, a null imageInfo or
                // videoInfo stays null, and both enable flags default to false.
                CmsBlog(
                    itemIndex = it.itemIndex ?: index.toLong(),
                    mediaType = it.mediaType,
                    imageInfo = it.imageInfo?.let { image ->
                        CmsBlog.ImageInfo(
                            imageUrlMobile = imageUrl(imageRoutePath, image.imagePath),
                            mobileImageInfo = image.mobileImageInfo ?: SpaceInfoResponse.ImageInfo(0, 0),
                        )
                    },
                    videoInfo = it.videoInfo?.let { video -> CmsBlog.VideoInfo(video.videoUrl) },
                    articleTitle = it.articleTitle,
                    isEnableArticleIntro = it.isEnableArticleIntro ?: false,
                    articleIntro = it.articleIntro,
                    isEnableTag = it.isEnableTag ?: false,
                    tagText = it.tagText,
                    linkUrl = it.linkUrl,
                )
            }
        }
        return listOf(
            CmsModuleWrapper(
                CmsBlogList(attrs.title.toCmsTitle(spaceInfo), spaceInfo, blogs, response.moduleKey),
                CmsModuleEnum.BlogA,
            ),
        )
    }
}

/** BlogB: one block of HTML text. */
class CmsBlogBParser : ICmsDataParser<BlogBAttributesResponse, Nothing, CmsBlogB> {

    /**
     * Content and align are copied as given, and the spacing is built without an image route path.
     */
    override fun parse(response: CmsModuleResponse<*, *>): List<CmsModuleWrapper<CmsBlogB>> {
        val attrs = response.attributes as BlogBAttributesResponse
        val spaceInfo = attrs.spaceInfo.toCmsSpaceInfo()
        return listOf(
            CmsModuleWrapper(
                CmsBlogB(attrs.title.toCmsTitle(spaceInfo), spaceInfo, CmsBlogB.Detail(attrs.content, attrs.align)),
                CmsModuleEnum.BlogB,
            ),
        )
    }
}
