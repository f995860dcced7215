package com.torlanix.cms.item

import com.torlanix.data.model.cms.model.data.CmsBlog
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/** One article row of the BlogA module. */
class CmsItemBlogA(
    blog: CmsBlog,
    moduleTitle: CmsTitle,
    val spaceInfo: CmsSpaceInfo,
    blogSize: Int,
    override val moduleKey: String?,
) : ICmsItem<CmsBlog> {
    override val data: CmsBlog = blog

    val titleItem: CmsTitle = moduleTitle
    val titleInfo: CmsTitle = moduleTitle

    /** How many articles the module has; the last one gets the bottom spacing. */
    val totalCount: Int = blogSize

    override val type: Int
        get() = 8
}
