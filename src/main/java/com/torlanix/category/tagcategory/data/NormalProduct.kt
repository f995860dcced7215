/*
 * Wraps a ProductCardEntity as a TagCategoryItem so it can share a list with recommendation
 * entries.
 */
package com.torlanix.category.tagcategory.data

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.category.productcardcomponent.ProductCardEntity

@StabilityInferred(parameters = 0)
data class NormalProduct(
    val data: ProductCardEntity
) : TagCategoryItem
