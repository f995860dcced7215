package com.torlanix.category.navbar

import com.torlanix.categorytree.multilayer.CategoryTreeItem

/**
 * What the sale-page list shows above its products: the breadcrumbs, the sub-category tags (and
 * how many rows they take), the category tree, and whether the list offers the curator's order.
 */
data class CategoryNavBarDataWrapper(
    val isBreadcrumbsVisible: Boolean,
    val isTagsVisible: Boolean,
    val tagsDisplayRowNumber: Int,
    val breadcrumbs: List<CategoryDisplay>,
    val subCategoryTags: List<CategoryDisplay>,
    val tree: CategoryTreeItem?,
    val isShowCuratorFavorite: Boolean,
)
