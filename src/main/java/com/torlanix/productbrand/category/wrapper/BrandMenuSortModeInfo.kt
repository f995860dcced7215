/*
 * Bundles the sort menu's inputs: the observed current sort mode, a callback for a chosen mode,
 * and an isCuratorable check.
 */
package com.torlanix.productbrand.category.wrapper

import androidx.compose.runtime.State
import com.torlanix.base.enumator.IOrderByEnum
import com.torlanix.category.OrderByEnum

data class BrandMenuSortModeInfo(
    val currentSortMode: State<OrderByEnum?>,
    val selectedMode: (IOrderByEnum) -> Unit,
    val isCuratorable: () -> Boolean
)
