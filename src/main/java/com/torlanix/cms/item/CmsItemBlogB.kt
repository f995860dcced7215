/*
 * A CMS item for a BlogB detail that reports type 9 and also carries the module's title and
 * spacing.
 */
package com.torlanix.cms.item

import com.torlanix.data.model.cms.model.data.CmsBlogB
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/** The BlogB (text) row. */
class CmsItemBlogB(
    blog: CmsBlogB.Detail,
    moduleTitle: CmsTitle,
    val spaceInfo: CmsSpaceInfo,
) : ICmsItem<CmsBlogB.Detail> {
    override val data: CmsBlogB.Detail = blog

    /**
     * titleItem and titleInfo both hold the same module title.
     */
    val titleItem: CmsTitle = moduleTitle
    val titleInfo: CmsTitle = moduleTitle

    override val type: Int
        get() = 9
}
