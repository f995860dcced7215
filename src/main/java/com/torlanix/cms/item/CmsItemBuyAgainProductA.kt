/*
 * A CMS item for the buy-again products that reports type 18 and also carries their spacing and
 * title.
 */
package com.torlanix.cms.item

import com.torlanix.cms.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/** The buy-again row: the member's recently bought products. */
class CmsItemBuyAgainProductA(
    override val data: List<CmsProduct>,
    val spaceInfo: CmsSpaceInfo,
    val titleInfo: CmsTitle,
) : ICmsItem<List<CmsProduct>> {
    override val type: Int
        get() = 18
}
