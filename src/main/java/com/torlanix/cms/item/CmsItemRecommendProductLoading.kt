package com.torlanix.cms.item

import com.torlanix.data.model.cms.model.data.CmsProductInfo
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * Placeholder cards while a recommendation module loads: as many as its productInfo allows, else
 * defaultMaxCount, columnCount a row.
 */
class CmsItemRecommendProductLoading(
    override val moduleKey: String?,
    val productInfo: CmsProductInfo?,
    val spaceInfo: CmsSpaceInfo,
    val title: CmsTitle,
    val defaultMaxCount: Int,
    val columnCount: Int,
) : ICmsItem<CmsProductInfo> {
    override val data: CmsProductInfo?
        get() = productInfo

    override val type: Int
        get() = 24
}
