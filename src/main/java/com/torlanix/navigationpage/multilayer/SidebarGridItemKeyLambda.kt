/*
 * Gives a lazy grid an item key for an index by applying keyOf to items[index].
 */
package com.torlanix.navigationpage.multilayer

import com.torlanix.navigationpage.models.content.SidebarCategoryNavItem

class SidebarGridItemKeyLambda(
    private val keyOf: (Any?) -> Any,
    private val items: List<SidebarCategoryNavItem>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return keyOf(items[index])
    }
}
