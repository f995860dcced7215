/*
 * A CMS item that wraps search module data and reports type 17.
 */
package com.torlanix.cms.item

import com.torlanix.data.model.cms.model.data.CmsSearchModule

/** The search bar row. */
class CmsItemSearch(
    override val data: CmsSearchModule,
) : ICmsItem<CmsSearchModule> {
    override val type: Int
        get() = 17
}
