/*
 * Gives a lazy grid the span for an index by looking up items[index] and passing it to spanOf
 * along with the span scope. The scope lets spanOf read values such as maxLineSpan when it picks a
 * span.
 */
package com.torlanix.navigationpage.multilayer

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.torlanix.navigationpage.models.content.SidebarCategoryNavItem

class SidebarGridItemSpanLambda(
    private val spanOf: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<SidebarCategoryNavItem>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(spanScope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return spanOf(spanScope, items[index])
    }
}
