package com.torlanix.cms.item

import com.torlanix.data.model.cms.model.data.CmsBanner

/** BannerB: three pictures in a row. */
class CmsItemBannerB_3Columns(
    override val data: CmsBanner,
) : ICmsItem<CmsBanner> {
    override val type: Int
        get() = 3
}
