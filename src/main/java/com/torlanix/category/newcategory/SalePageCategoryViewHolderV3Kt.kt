/*
 * A composable lambda that draws the recommendation product layout as a grid, passing true as its
 * first argument.
 */
package com.torlanix.category.newcategory

import androidx.compose.runtime.Composable
import com.torlanix.thirdpartyrecommend.RecommendProductType
import com.torlanix.thirdpartyrecommend.ui.RecommendProductLayout

internal val recommendProductGridLayout: @Composable () -> Unit = {
    RecommendProductLayout(true, viewType = RecommendProductType.Grid)
}
