package com.torlanix.cms.item

import com.torlanix.data.model.cms.model.data.CmsActivityB
import com.torlanix.data.model.cms.model.data.CmsTitle

/** The ActivityB promotions row; titleData is the module's title. */
class CmsItemPromotion(
    moduleTitle: CmsTitle,
    activity: CmsActivityB,
) : ICmsItem<CmsActivityB> {
    override val data: CmsActivityB = activity
    val titleData: CmsTitle = moduleTitle

    override val type: Int
        get() = 11
}
