package com.torlanix.search.result

import com.torlanix.categorytree.multilayer.CategoryTreeItem

/** The categories that a search's results fall in (the search filters' category tree) and how many there are. */
data class CategoryData(
    val categories: List<CategoryTreeItem>,
    val total: Int,
)
