/*
 * Lazy-grid cell content that draws items[index] as a tool tile with its drawable and a title
 * string resolved from titleId.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class GridItemContent(
    private val items: List<ToolDataItem>,
    private val onAction: (ManageAction) -> Unit
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyGridItemScope, p2: Int) {
        val item = items[p2]
        invokeToolItem(
            item.drawableInt,
            stringResource(item.titleId)
        ) {
            // A tap reports the item's ManageAction type to onAction.
            onAction(item.type)
        }
    }
}
