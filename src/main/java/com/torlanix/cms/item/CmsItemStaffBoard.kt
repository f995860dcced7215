/*
 * Wraps a staff board as a CMS row of view type 14, grouped with its module by moduleKey.
 */
package com.torlanix.cms.item

import com.torlanix.data.model.cms.model.data.CmsStaffBoard

/** The staff board cards row. */
class CmsItemStaffBoard(
    override val data: CmsStaffBoard,
    override val moduleKey: String?,
) : ICmsItem<CmsStaffBoard> {
    override val type: Int
        get() = 14
}
