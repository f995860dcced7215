/*
 * Grid span lookup in which block computes the span from the span scope and list[index], so a span
 * depends on the item rather than its position.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class GridItemSpanMapper(
    private val block: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val list: List<Any>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return block(scope, list[index])
    }
}
