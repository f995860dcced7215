package com.torlanix.cms.item

import com.torlanix.data.model.cms.model.data.CmsBanner

/** BannerE: two pictures in a row. */
class CmsItemBannerE_2Columns(
    override val data: CmsBanner,
) : ICmsItem<CmsBanner> {
    override val type: Int
        get() = 12
}
