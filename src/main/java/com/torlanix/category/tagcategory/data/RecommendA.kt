/*
 * A recommendation list entry whose data and isLoading are mutable, so an instance can be updated
 * in place. embedRule defaults to EmbedRuleWrapper(-1, -1).
 */
package com.torlanix.category.tagcategory.data

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper

@StabilityInferred(parameters = 0)
data class RecommendA(
    var data: RecommendProductWrapper = RecommendProductWrapper(),
    var isLoading: Boolean,
    val embedRule: EmbedRuleWrapper = EmbedRuleWrapper(-1, -1)
) : TagCategoryItem
