/*
 * Renders one sidebar text row in a lazy list, choosing the layout by the subtype of items[index].
 * Custom URL entries are bold only at level 2 and show a child marker when hasChild is set.
 * Activity entries are always bold and never show one. In both cases isFirstChild drives the
 * selected state, and onItemClick is wrapped with the entry in a click class specific to each
 * subtype.
 */
package com.torlanix.navigationpage.multilayer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.torlanix.navigationpage.models.content.SidebarContentTextItem

class SidebarTextItemContent(
    private val items: List<SidebarContentTextItem>,
    private val onItemClick: (Any?, Any?) -> Unit
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer?,
        iterate: Int
    ) {
        val sidebarContent = items[index]
        when (sidebarContent) {
            is SidebarContentTextItem.CustomUrlContentItem -> {
                // Only level 2 counts as bold here, so a level-1 or level-3 custom URL entry is
                // drawn at normal weight.
                sidebarTextContentItem(
                    title = sidebarContent.sidebarTitle,
                    isBold = sidebarContent.level == 2,
                    hasChild = sidebarContent.hasChild,
                    isSelected = sidebarContent.isFirstChild,
                    onItemClick = SidebarTextItemOnClick(onItemClick, sidebarContent)
                )
            }

            is SidebarContentTextItem.ActivityContentItem -> {
                // hasChild is fixed to false, so activity rows never show a child marker.
                sidebarTextContentItem(
                    title = sidebarContent.sidebarTitle,
                    isBold = true,
                    hasChild = false,
                    isSelected = sidebarContent.isFirstChild,
                    onItemClick = SidebarTextActivityItemOnClick(onItemClick, sidebarContent)
                )
            }
        }

    }
}
