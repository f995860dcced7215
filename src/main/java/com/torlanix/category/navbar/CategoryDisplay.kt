package com.torlanix.category.navbar

/** One category of the list's navigation: a breadcrumb or a sub-category tag (its level from the top). */
data class CategoryDisplay(
    val categoryId: Int,
    val categoryName: String?,
    val categoryLevel: Int,
)
