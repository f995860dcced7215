package com.torlanix.productbrand.category.wrapper

import androidx.compose.runtime.State
import com.torlanix.search.result.CategoryData

/** What the brand menu's category item reads and calls: choosing a category (0: all), the chosen one and the brand's category tree. */
class BrandMenuCategoryInfo(
    val onCategorySelected: (Int) -> Unit,
    val selectedCategoryId: State<Int>,
    val categoryData: State<CategoryData?>,
)
