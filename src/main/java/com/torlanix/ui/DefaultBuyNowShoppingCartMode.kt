/*
 * Mode requesting BuyNow with an id and a selectable SKU, but with the base's empty confirm, title
 * and cancel texts, unlike BuyNowShoppingCartMode.
 */
package com.torlanix.ui

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.product.sku.repo.SkuAction

@StabilityInferred(parameters = 1)
class DefaultBuyNowShoppingCartMode : AddShoppingCartModeDefault() {
    override fun getSkuAction(): SkuAction {
        return SkuAction.BuyNow
    }

    override fun hasId(): Boolean {
        return true
    }

    override fun isSkuSelectable(): Boolean {
        return true
    }
}
