package com.torlanix.cms.item

import com.torlanix.data.model.cms.model.data.CmsTitle

/** A module's title row (shown when the title is on and not drawn inside the module). */
class CmsItemTitle(
    override val data: CmsTitle,
    override val moduleKey: String? = null,
) : ICmsItem<CmsTitle> {
    override val type: Int
        get() = 7
}
