/*
 * Splits the module's quick entry items into pages of column × row slots. It hands out one row's
 * slice at a time, plus the largest height-to-width picture ratio in a slice, which the page view
 * uses to give a whole row one image height.
 */
package com.torlanix.cms.views.quickentry

import com.torlanix.data.model.cms.model.data.CmsQuickEntryItem
import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule

class CmsQuickEntryDataManager(val module: CmsQuickEntryModule) {

    private val itemsPerPage = module.column * module.row
    val pageCount: Int
        get() {
            // Ceiling division: 10 items on a 4×2 grid give 10 / 8 = 1, plus 1 for the remainder,
            // so 2 pages.
            var pageCount = module.quickEntryItems.size / itemsPerPage
            if (module.quickEntryItems.size % itemsPerPage != 0) pageCount += 1
            return pageCount
        }

    val column get() = module.column

    val row get() = module.row

    fun getPageItems(page: Int, row: Int): List<CmsQuickEntryItem> {
        // Page 1, row 1 on a 4×2 grid starts at 1*8 + 1*4 = 12. The end is clamped to the list
        // size, so the last row may hold fewer than column items.
        val from = page * itemsPerPage + row * column
        if (from > module.quickEntryItems.lastIndex) {
            return emptyList()
        }
        var to = from + column
        if (to > module.quickEntryItems.size) {
            to = module.quickEntryItems.size
        }
        return module.quickEntryItems.subList(from, to)
    }

    fun getMaxPictureRatio(items: List<CmsQuickEntryItem>): Float {
        var maxRatio = 0f
        for (item in items) {
            // Height over width, so a taller picture gives a larger ratio; a zero width has no
            // ratio and is skipped.
            if (item.pictureWidth == 0) continue
            val pictureRatio: Float = item.pictureHeight.toFloat() / item.pictureWidth
            if (maxRatio < pictureRatio) {
                maxRatio = pictureRatio
            }
        }
        return maxRatio
    }
}
