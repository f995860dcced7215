/*
 * Holds a ProductCardEntity like NormalProduct but is a separate TagCategoryItem type.
 */
package com.torlanix.category.tagcategory.data

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.category.productcardcomponent.ProductCardEntity

@StabilityInferred(parameters = 0)
data class RecommendB(
    val data: ProductCardEntity
) : TagCategoryItem
