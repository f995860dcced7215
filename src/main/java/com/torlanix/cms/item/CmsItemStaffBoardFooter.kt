package com.torlanix.cms.item

import com.torlanix.data.model.cms.model.data.CmsStaffBoard

/** The staff board's footer row, which opens the brands' board list. */
class CmsItemStaffBoardFooter(
    override val data: CmsStaffBoard,
) : ICmsItem<CmsStaffBoard> {
    override val type: Int
        get() = 15
}
