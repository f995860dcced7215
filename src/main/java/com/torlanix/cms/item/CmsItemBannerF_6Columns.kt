package com.torlanix.cms.item

import com.torlanix.data.model.cms.model.data.CmsBanner

/** BannerF: six pictures, three in a row. */
class CmsItemBannerF_6Columns(
    override val data: CmsBanner,
) : ICmsItem<CmsBanner> {
    override val type: Int
        get() = 23
}
