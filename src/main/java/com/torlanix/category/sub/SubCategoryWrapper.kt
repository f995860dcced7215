package com.torlanix.category.sub

/** One sub-category chip: the category it opens, its title, and whether it is the category shown. */
data class SubCategoryWrapper(
    val categoryId: Int,
    val title: String,
    val isSelected: Boolean,
)
