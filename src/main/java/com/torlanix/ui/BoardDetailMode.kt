/*
 * Mode requesting BoardDetailAddToCart with an id; all texts stay empty and SKU selection off
 * through the base defaults.
 */
package com.torlanix.ui

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.product.sku.repo.SkuAction

@StabilityInferred(parameters = 1)
class BoardDetailMode : AddShoppingCartModeDefault() {
    override fun getSkuAction(): SkuAction {
        return SkuAction.BoardDetailAddToCart
    }

    override fun hasId(): Boolean {
        return true
    }
}
