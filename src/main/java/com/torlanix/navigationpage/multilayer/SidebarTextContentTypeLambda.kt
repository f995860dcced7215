/*
 * Returns the displayType of items[index] as the lazy-list content type for that position.
 */
package com.torlanix.navigationpage.multilayer

import com.torlanix.navigationpage.models.content.SidebarContentTextItem

class SidebarTextContentTypeLambda(
    private val items: List<SidebarContentTextItem>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return items[index].displayType
    }
}
