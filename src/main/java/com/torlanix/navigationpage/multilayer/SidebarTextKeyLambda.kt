/*
 * Builds a lazy-list key by passing both the index and items[index] to keyOf, so a key can combine
 * position and content.
 */
package com.torlanix.navigationpage.multilayer

import com.torlanix.navigationpage.models.content.SidebarContentTextItem

class SidebarTextKeyLambda(
    private val keyOf: (Int, Any?) -> Any,
    private val items: List<SidebarContentTextItem>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return keyOf.invoke(index, items[index])
    }
}
