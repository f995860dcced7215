/*
 * Checks CategoryTreeViewModel's tree navigation through displayDataLiveData, observed forever so
 * each update is captured in a local variable. Each test calls initCategoryList with a fixed
 * three-level tree and then drives the view model through child clicks, navigateToCategory or
 * selectRootCategory. rows() turns the shown items into short strings so a whole screen can be
 * compared in one assertion. The last test observes selectedItemLiveData for the case of an empty
 * list.
 */
package com.torlanix.categorytree.multilayer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The category tree sheet's navigation: it opens on the chosen category among its siblings with
 * its children under it, goes down into a child, and back up to an ancestor or to the top.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryTreeViewModelTest {

    /**
     * The tree is All (0), Clothing (10) with Tops (11) and Pants (12), and Home (20); the leaf
     * items have no children.
     */
    private val tops = CategoryTreeItem(11, "Tops", 2, emptyList())
    private val pants = CategoryTreeItem(12, "Pants", 1, emptyList())
    private val clothing = CategoryTreeItem(10, "Clothing", 3, listOf(tops, pants))
    private val home = CategoryTreeItem(20, "Home", 2, emptyList())
    private val all = CategoryTreeItem(0, "All", 5, emptyList())

    /**
     * Each row is the category name plus a mark: "*" for the selected sibling, ">" for a child
     * row, nothing for another sibling. For example, the selected Clothing reads "Clothing*" and
     * its child Tops reads "Tops>".
     */
    private fun CategoryTreeDisplayData.rows() = displayItems.map {
        it.category.name + when (val type = it.type) {
            is CategoryTreeType.Siblings -> if (type.isSelected) "*" else ""
            CategoryTreeType.Child -> ">"
        }
    }

    @Test
    fun theSheetMovesDownIntoAChildAndBackUp() {
        val viewModel = CategoryTreeViewModel()
        var shown: CategoryTreeDisplayData? = null
        viewModel.displayDataLiveData.observeForever { shown = it }
        // Selecting 10 shows the top level with Clothing marked and its children listed right
        // after it. selectedIndex 1 is Clothing's place among those rows.
        viewModel.initCategoryList(listOf(all, clothing, home), selectedCategoryId = 10)

        assertEquals(listOf("All", "Clothing*", "Tops>", "Pants>", "Home"), shown!!.rows())
        assertEquals(1, shown!!.selectedIndex)

        // Clicking the child Pants makes Pants's siblings the shown level, with Pants marked and
        // Clothing as the only parent. No ">" rows follow because Pants has no children.
        viewModel.onDisplayItemClicked(CategoryTreeDisplayItem(CategoryTreeType.Child, pants))
        assertEquals(listOf("Tops", "Pants*"), shown!!.rows())
        assertEquals(listOf(clothing), shown!!.parentItems)

        // Going back to Clothing rebuilds the first screen and empties the parent path.
        viewModel.navigateToCategory(clothing)
        assertEquals(listOf("All", "Clothing*", "Tops>", "Pants>", "Home"), shown!!.rows())
        assertEquals(emptyList<CategoryTreeItem>(), shown!!.parentItems)
    }

    @Test
    fun aCategoryDeepInTheTreeOpensWithItsPathAndTheTopEntryResetsIt() {
        val viewModel = CategoryTreeViewModel()
        var shown: CategoryTreeDisplayData? = null
        viewModel.displayDataLiveData.observeForever { shown = it }
        viewModel.selectedItemLiveData.observeForever { }
        // Opening on 12, which sits two levels down, goes straight to Pants's level with its path
        // already filled in.
        viewModel.initCategoryList(listOf(all, clothing, home), selectedCategoryId = 12)

        assertEquals(listOf("Tops", "Pants*"), shown!!.rows())
        assertEquals(listOf(clothing), shown!!.parentItems)

        // The top entry resets the sheet to the top level, with All selected.
        viewModel.selectRootCategory()
        assertEquals(listOf("All*", "Clothing", "Home"), shown!!.rows())
        assertEquals(all, shown!!.selectedCategory)
    }

    @Test
    fun aCategoryNotInTheTreeOpensOnTheFirstTopEntryAmongTheTopLevel() {
        val viewModel = CategoryTreeViewModel()
        var shown: CategoryTreeDisplayData? = null
        viewModel.displayDataLiveData.observeForever { shown = it }
        // An id found nowhere in the tree falls back to the first top-level entry.
        viewModel.initCategoryList(listOf(all, clothing, home), selectedCategoryId = 99)

        assertEquals(listOf("All*", "Clothing", "Home"), shown!!.rows())
        assertEquals(all, shown!!.selectedCategory)
    }

    @Test
    fun anEmptyListLeavesNoSelectedItem() {
        val viewModel = CategoryTreeViewModel()
        // selected starts as a non-null item, so assertNull passes only if the empty list actually
        // delivers a null.
        var selected: CategoryTreeItem? = all
        viewModel.selectedItemLiveData.observeForever { selected = it }
        viewModel.initCategoryList(emptyList(), selectedCategoryId = 0)

        assertNull(selected)
    }
}
