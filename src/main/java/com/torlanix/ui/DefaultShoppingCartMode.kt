/*
 * Mode requesting AddToCart with an id; texts stay empty and SKU selection stays off, as in the
 * base.
 */
package com.torlanix.ui

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.product.sku.repo.SkuAction

@StabilityInferred(parameters = 1)
class DefaultShoppingCartMode : AddShoppingCartModeDefault() {
    override fun getSkuAction(): SkuAction {
        return SkuAction.AddToCart
    }

    override fun hasId(): Boolean {
        return true
    }
}
