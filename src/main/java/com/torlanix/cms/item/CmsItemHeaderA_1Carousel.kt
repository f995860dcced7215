/*
 * A CMS item that wraps HeaderA data and reports type 0.
 */
package com.torlanix.cms.item

import com.torlanix.data.model.cms.model.data.CmsHeaderA

/** The HeaderA carousel row. */
class CmsItemHeaderA_1Carousel(
    override val data: CmsHeaderA,
) : ICmsItem<CmsHeaderA> {
    override val type: Int
        get() = 0
}
