package com.torlanix.cms.item

/**
 * One row of the CMS page. type is the row's view type (CmsAdapter creates its holder by it, and
 * CmsSpanLookup sizes it); moduleKey ties the rows of one module together so that an update can
 * replace them as a block.
 */
interface ICmsItem<T> {
    val data: T?
    val moduleKey: String?
        get() = null
    val type: Int
}
