package com.torlanix.cms.item

import com.torlanix.data.model.cms.model.data.CmsLiveBuy

/** The live-buy (third party stream) row. */
class CmsItemLiveBuy(
    override val data: CmsLiveBuy,
) : ICmsItem<CmsLiveBuy> {
    override val type: Int
        get() = 26
}
