package com.torlanix.cms.item

import com.torlanix.data.model.cms.model.data.CmsBanner

/** BannerA: one picture across the row. */
class CmsItemBannerA_1Column(
    override val data: CmsBanner,
) : ICmsItem<CmsBanner> {
    override val type: Int
        get() = 2
}
