/*
 * Renders one sidebar category entry in a lazy grid, taking it from items at the given index.
 * Entries at level 1 or 2 become bold text rows, and level-1 titles are put into the sidebar_go_to
 * string. Deeper entries are drawn as an image or a text row, depending on displayType. Each
 * branch passes onItemClick on to the row it draws, and text rows use a padding of twice spacing.
 */
package com.torlanix.navigationpage.multilayer

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.torlanix.R
import com.torlanix.navigationpage.models.content.SidebarCategoryNavItem
import com.torlanix.navigationpage.models.content.SidebarContentDisplayType

class SidebarGridItemContent(
    private val items: List<SidebarCategoryNavItem>,
    private val spacing: Float,
    private val onItemClick: (Any?, Any?) -> Unit
) : Function4<LazyGridItemScope, Int, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        item: LazyGridItemScope,
        index: Int,
        composer: Composer?,
        check: Int
    ) {
        // This local shadows the scope parameter of the same name, and an index outside items
        // throws IndexOutOfBoundsException.
        val item = items[index]
        // The first two levels are shown as bold text rows
        if (item.level <= 2) {
            val title = if (item.level == 1) {
                // The title is substituted into the resource with String.format, which uses the
                // default locale.
                String.format(LocalContext.current.getString(R.string.sidebar_go_to), item.title)
            } else {
                item.title
            }

            sidebarTextContentItem(
                title = title,
                isBold = true,
                modifier = modifierWithTotalPadding(
                    modifier = Modifier,
                    padding = (spacing * 2).dp
                ),
                hasChild = item.hasChild,
                isSelected = item.isSelected,
                onItemClick = SidebarGridItemOnClick(onItemClick, item)
            )
        } else {
            // Image items receive onItemClick as is, while plain text items get it wrapped with
            // the item in SidebarGridTextItemOnClick. This differs from the SidebarGridItemOnClick
            // used for levels 1 and 2.
            when (item.displayType) {
                SidebarContentDisplayType.Image -> sidebarImageContentItem(
                    content = item,
                    onItemClick = onItemClick
                )

                SidebarContentDisplayType.Text -> sidebarTextContentItem(
                    title = item.title,
                    isBold = false,
                    modifier = modifierWithTotalPadding(
                        modifier = Modifier,
                        padding = (spacing * 2).dp
                    ),
                    hasChild = item.hasChild,
                    isSelected = item.isSelected,
                    onItemClick = SidebarGridTextItemOnClick(onItemClick, item)
                )
            }
        }
    }
}
