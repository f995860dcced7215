package com.torlanix.cms.item

import com.torlanix.data.model.cms.model.data.CmsHeaderB

/** The HeaderB row: carousel and two pictures. */
class CmsItemHeaderB_1CarouselWith2Image(
    override val data: CmsHeaderB,
) : ICmsItem<CmsHeaderB> {
    override val type: Int
        get() = 1
}
