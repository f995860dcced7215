/*
 * Selects the SalePageCategory SKU action and answers true from hasId; the rest is inherited.
 */
package com.torlanix.ui

import com.torlanix.product.sku.repo.SkuAction

class SalePageCategoryMode : AddShoppingCartModeDefault() {
    override fun getSkuAction(): SkuAction = SkuAction.SalePageCategory

    override fun hasId(): Boolean {
        return true
    }
}
