/*
 * A CMS item that wraps member card data and reports type 21.
 */
package com.torlanix.cms.item

import com.torlanix.data.model.cms.model.data.CmsMemberCard

/** The member card row. */
class CmsItemMemberCard(
    override val data: CmsMemberCard,
) : ICmsItem<CmsMemberCard> {
    override val type: Int
        get() = 21
}
