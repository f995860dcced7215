package com.torlanix.categorytree.multilayer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One category of a shop's category tree: its id (0 is the "all" entry at the top), name, how
 * many products it holds (when known) and its sub-categories.
 */
@Parcelize
data class CategoryTreeItem(
    val id: Int,
    val name: String,
    val count: Int?,
    val children: List<CategoryTreeItem>,
) : Parcelable

/** How a row of the tree is shown: a sibling of the chosen category (marked when it is the chosen one) or one of its children. */
sealed class CategoryTreeType {
    data class Siblings(val isSelected: Boolean) : CategoryTreeType()

    object Child : CategoryTreeType()
}

/** Where the user stands in the tree: the path of ancestors, the chosen category and its siblings. */
data class SelectedCategoryTree(
    val parentList: List<CategoryTreeItem>?,
    val selectedItem: CategoryTreeItem,
    val siblingList: List<CategoryTreeItem>?,
)

/** One row of the tree as shown. */
data class CategoryTreeDisplayItem(
    val type: CategoryTreeType,
    val category: CategoryTreeItem,
)

/**
 * What the tree screen shows: the rows, the ancestors above them, the chosen category and the
 * index of its row (to scroll to).
 */
data class CategoryTreeDisplayData(
    val selectedIndex: Int,
    val displayItems: List<CategoryTreeDisplayItem>,
    val parentItems: List<CategoryTreeItem>,
    val selectedCategory: CategoryTreeItem,
)
