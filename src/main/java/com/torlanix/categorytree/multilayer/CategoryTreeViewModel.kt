/*
 * Keeps the navigation state of a multi-level category tree and turns it into the rows a list
 * shows. initCategoryList must run first: it stores the root list once and searches for the
 * preselected id to build the starting path of ancestors, selected item and siblings. Clicks and
 * breadcrumb jumps replace that state through onDisplayItemClicked and navigateToCategory. Each
 * new state flows through displayDataLiveData into buildDisplayData, which flattens the siblings
 * and the selected item's children into one row list.
 */
package com.torlanix.categorytree.multilayer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

class CategoryTreeViewModel : ViewModel() {

    /**
     * Root category list, set once by initCategoryList and reused whenever navigation returns to
     * the top level.
     */
    private val categoryListData = MutableLiveData<List<CategoryTreeItem>>()
    /**
     * Current path, selection and sibling list; every change here rebuilds displayDataLiveData.
     */
    private val selectedCategoryTreeData = MutableLiveData<SelectedCategoryTree?>()

    val displayDataLiveData: LiveData<CategoryTreeDisplayData> =
        selectedCategoryTreeData.map { buildDisplayData(it) }

    /**
     * The top display item is the root category with id = 0; null when the list has none.
     */
    val selectedItemLiveData: LiveData<CategoryTreeItem?> =
        categoryListData.map { rootCategories ->
            rootCategories.firstOrNull { it.id == 0 }
        }

    fun initCategoryList(list: List<CategoryTreeItem>, selectedCategoryId: Int) {

        // Only the first call takes effect, so calling again (for example after the view is
        // recreated) keeps the current navigation state.
        if (categoryListData.value != null) return

        categoryListData.value = list

        // An empty list stops here after being stored, so no tree state is emitted; otherwise the
        // first root item is the fallback selection.
        var init = list.firstOrNull() ?: return

        val parentList = mutableListOf<CategoryTreeItem>()
        val initSiblingList = mutableListOf<CategoryTreeItem>()

        // Example: roots [A(1) > B(2) > C(3)] with selectedCategoryId 3 give parentList [A, B],
        // selected item C and siblings B.children.
        searchCategory(
            categoryList = list,
            pathList = parentList,
            initSiblingList = initSiblingList,
            categoryId = selectedCategoryId,
            onSelectItem = { init = it }
        )
        // If nothing matched, parentList is left empty and the first root item is shown among
        // the root items.
        selectedCategoryTreeData.value =
            SelectedCategoryTree(
                parentList = parentList,
                selectedItem = init,
                siblingList = initSiblingList.ifEmpty { list }
            )

    }

    /**
     * Resets to the top level by sending the id-0 root item through the unselected-sibling branch
     * of onDisplayItemClicked; does nothing while no such root exists.
     */
    fun selectRootCategory() {
        selectedItemLiveData.value?.let {
            onDisplayItemClicked(
                CategoryTreeDisplayItem(
                    type = CategoryTreeType.Siblings(false),
                    category = it
                )
            )
        }
    }

    fun onDisplayItemClicked(item: CategoryTreeDisplayItem) {

        val current: SelectedCategoryTree? = selectedCategoryTreeData.value
        when (val type = item.type) {

            // Drilling down: the current selection is appended to the path and its children become
            // the new siblings, with the clicked child selected among them.
            CategoryTreeType.Child -> {
                val parentList = current?.parentList ?: return
                val parentListWithCurrentItem = parentList + listOf(current.selectedItem)
                selectedCategoryTreeData.value =
                    SelectedCategoryTree(
                        parentList = parentListWithCurrentItem,
                        selectedItem = item.category,
                        siblingList = parentListWithCurrentItem.lastOrNull()?.children ?: emptyList()
                    )
            }

            is CategoryTreeType.Siblings -> {
                // Clicking the sibling that is already selected changes nothing.
                if (type.isSelected == false) {

                    // The id-0 root always jumps back to the top level and clears the path.
                    if (item.category.id == 0) {

                        val rootCategoryList = categoryListData.value ?: return

                        if (rootCategoryList.isNotEmpty()) {
                            selectedCategoryTreeData.value =
                                SelectedCategoryTree(
                                    parentList = listOf(),
                                    selectedItem = item.category,
                                    siblingList = rootCategoryList
                                )
                        }
                    } else {
                        // Same level: path and siblings stay, and only the expanded item moves.
                        selectedCategoryTreeData.value =
                            current?.copy(selectedItem = item.category)
                    }
                }
            }

        }
    }

    /**
     * Breadcrumb jump: item must be an entry of the current parentList, since an index of -1 makes
     * subList throw.
     */
    fun navigateToCategory(item: CategoryTreeItem) {

        val selectedCategory = selectedCategoryTreeData.value ?: return

        val parentList = selectedCategory.parentList ?: return

        val itemIndexOfParentList = parentList.indexOf(item)

        // Keeps only the ancestors above item. For example, path [A, B, C] with item B leaves [A],
        // so B's siblings are A.children, while item A leaves [] and the root list is used.
        val listAfterItem = parentList.subList(0, itemIndexOfParentList)

        val siblingList: List<CategoryTreeItem> = listAfterItem.lastOrNull()?.children
            ?: categoryListData.value
            ?: emptyList()

        val updateSelectedCategory = SelectedCategoryTree(
            parentList = listAfterItem,
            selectedItem = item,
            siblingList = siblingList
        )

        selectedCategoryTreeData.value = updateSelectedCategory
    }

    private fun createDisplayItem(
        item: CategoryTreeItem,
        type: CategoryTreeType
    ): CategoryTreeDisplayItem = CategoryTreeDisplayItem(type = type, item)

    /**
     * Depth-first preorder search: an item's id is checked before its subtree and before later
     * siblings, so the first match in that order wins. pathList acts as a stack of ancestors, and
     * initSiblingList receives the list that holds the match.
     */
    private fun searchCategory(
        categoryList: List<CategoryTreeItem>,
        pathList: MutableList<CategoryTreeItem>,
        initSiblingList: MutableList<CategoryTreeItem>,
        categoryId: Int,
        onSelectItem: (CategoryTreeItem) -> Unit
    ): Boolean {
        for (item in categoryList) {
            val isFound = item.id == categoryId
            if (isFound) {
                initSiblingList.addAll(categoryList)
                onSelectItem.invoke(item)
                return true
            }

            if (item.children.isNotEmpty()) {
                pathList.add(item)
                val result = searchCategory(
                    categoryList = item.children,
                    pathList = pathList,
                    initSiblingList = initSiblingList,
                    categoryId = categoryId,
                    onSelectItem = onSelectItem
                )

                if (result) {
                    return true
                } else {
                    // Backtracks, because this subtree had no match and so this item is not an
                    // ancestor.
                    pathList.remove(item)
                }
            }
        }
        return false
    }

    /**
     * Emits the siblings in order and expands the selected one with its children right after it;
     * selectedIndex is the selected row's index.
     */
    private fun buildDisplayData(
        selectedCategoryTree: SelectedCategoryTree?
    ): CategoryTreeDisplayData {

        var topIndex = 0
        val displayList = mutableListOf<CategoryTreeDisplayItem>()

        // Example: siblings [X, Y, Z] with Y selected and children [y1, y2] give rows X, Y, y1,
        // y2, Z and selectedIndex 1. If the selected id is not among the siblings, no row is
        // marked and selectedIndex stays 0.
        selectedCategoryTree?.siblingList?.forEach { siblingItem ->
            if (siblingItem.id == selectedCategoryTree.selectedItem.id) {
                topIndex = displayList.size
                // Matching is by id; the row shows the stored selectedItem, while its children
                // come from the sibling entry.
                displayList.add(
                    createDisplayItem(
                        item = selectedCategoryTree.selectedItem,
                        type = CategoryTreeType.Siblings(true)
                    )
                )
                val children = siblingItem.children.map { child ->
                    createDisplayItem(item = child, type = CategoryTreeType.Child)
                }
                displayList.addAll(children)
            } else {
                displayList.add(
                    createDisplayItem(
                        item = siblingItem,
                        type = CategoryTreeType.Siblings(false)
                    )
                )
            }
        }

        return CategoryTreeDisplayData(
            selectedIndex = topIndex,
            displayItems = displayList,
            parentItems = selectedCategoryTree!!.parentList.orEmpty(),
            selectedCategory = selectedCategoryTree.selectedItem
        )
    }
}
