/*
 * A CMS item for an ActivityA detail's countdown that reports type 10 and also carries the shop's
 * spacing and the title switch.
 */
package com.torlanix.cms.item

import com.torlanix.data.model.cms.model.data.CmsActivityA
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

/** The ActivityA countdown row. */
class CmsItemActivityATimer(
    override val data: CmsActivityA.Detail,
    shopCmsSpaceInfo: CmsSpaceInfo,
    isTurnOn: Boolean,
) : ICmsItem<CmsActivityA.Detail> {

    val cmsSpaceInfo: CmsSpaceInfo = shopCmsSpaceInfo
    val isTitleTurnOn: Boolean = isTurnOn

    override val type: Int
        get() = 10
}
