/*
 * Gives a lazy grid the content type for an index by applying contentTypeOf to items[index].
 */
package com.torlanix.navigationpage.multilayer

import com.torlanix.navigationpage.models.content.SidebarCategoryNavItem

class SidebarGridItemContentTypeLambda(
    private val contentTypeOf: (Any?) -> Any?,
    private val items: List<SidebarCategoryNavItem>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentTypeOf(items[index])
    }
}
