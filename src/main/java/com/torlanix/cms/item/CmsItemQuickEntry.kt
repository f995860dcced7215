package com.torlanix.cms.item

import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule

/** The quick entry (icon grid) row. */
class CmsItemQuickEntry(
    override val data: CmsQuickEntryModule,
) : ICmsItem<CmsQuickEntryModule> {
    override val type: Int
        get() = 16
}
