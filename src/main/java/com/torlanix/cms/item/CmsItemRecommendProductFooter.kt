package com.torlanix.cms.item

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

/** A recommendation module's footer row: the recommendation's copyright text. */
class CmsItemRecommendProductFooter(
    override val data: String,
    override val moduleKey: String?,
    val spaceInfo: CmsSpaceInfo,
) : ICmsItem<String> {
    override val type: Int
        get() = 25
}
