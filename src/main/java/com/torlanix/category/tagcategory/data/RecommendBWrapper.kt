/*
 * Holds a RecommendProductWrapper; unlike the other data classes here, it does not implement
 * TagCategoryItem.
 */
package com.torlanix.category.tagcategory.data

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper

@StabilityInferred(parameters = 0)
data class RecommendBWrapper(
    val data: RecommendProductWrapper
)
