/*
 * Builds the flat item lists for the tag category adapter. A loading placeholder is appended while
 * recommend B data is pending, and recommend A cards are interleaved among normal products by
 * their embed rule and the grid or list span. The recommend B block replaces the placeholder once
 * it arrives.
 */
package com.torlanix.category.tagcategory

import com.torlanix.category.tagcategory.data.NormalProduct
import com.torlanix.category.tagcategory.data.RecommendA
import com.torlanix.category.tagcategory.data.RecommendB
import com.torlanix.category.tagcategory.data.RecommendBFooter
import com.torlanix.category.tagcategory.data.RecommendBHeader
import com.torlanix.category.tagcategory.data.RecommendBLoading
import com.torlanix.category.tagcategory.data.RecommendBWrapper
import com.torlanix.category.tagcategory.data.TagCategoryItem

fun MutableList<TagCategoryItem>.addRecommendBLoading() {
    add(RecommendBLoading)
}

/**
 * Inserts recommendA before the first item of the start row and of every row whose number is a
 * positive multiple of interval. For example, start 1, interval 3, grid mode places it before
 * indices 2, 6 and 12; an interval of -1 disables the repeats.
 */
fun List<NormalProduct>.interleaveRecommendA(
    recommendA: RecommendA,
    mode: TagCategoryAdapter.ViewType,
): List<TagCategoryItem> {
    val recommendAInsertRule = recommendA.embedRule
    val position = recommendAInsertRule.startPosition
    val interval = recommendAInsertRule.interval
    val spanCount = if (mode == TagCategoryAdapter.ViewType.GRID) 2 else 1
    val list = mutableListOf<TagCategoryItem>()
    this.forEachIndexed { index, tagCategoryItem ->
        val addRecommendA = index == position * spanCount
        // row number of the first item in a row, -1 for the other items
        val second = if (index % spanCount == 0) index / spanCount else -1
        val addByInterval = interval != -1 && second > 0 && second % interval == 0
        // When the start row is also an interval row, the OR adds the card only once there.
        if (addRecommendA || addByInterval) {
            list.add(recommendA)
        }
        list.add(tagCategoryItem)
    }

    return list
}

fun MutableList<TagCategoryItem>.applyRecommendB(recommendBWrapper: RecommendBWrapper) {
    // All loading placeholders are removed even when no products came back, so an empty result
    // leaves no B block at all.
    removeIf { it is RecommendBLoading }
    if (recommendBWrapper.data.products.isNotEmpty()) {
        add(RecommendBHeader(recommendBWrapper.data.title))
        addAll(recommendBWrapper.data.products.map { RecommendB(it) })
        if (recommendBWrapper.data.copyRight.isNotEmpty()) {
            add(RecommendBFooter(recommendBWrapper.data.copyRight))
        }
    }
}
