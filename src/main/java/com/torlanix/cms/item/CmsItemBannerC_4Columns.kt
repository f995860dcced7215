package com.torlanix.cms.item

import com.torlanix.data.model.cms.model.data.CmsBanner

/** BannerC: four pictures in a row. */
class CmsItemBannerC_4Columns(
    override val data: CmsBanner,
) : ICmsItem<CmsBanner> {
    override val type: Int
        get() = 4
}
