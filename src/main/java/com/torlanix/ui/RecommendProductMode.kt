/*
 * Selects the RecommendProduct SKU action; all other behaviour is inherited unchanged.
 */
package com.torlanix.ui

import com.torlanix.product.sku.repo.SkuAction

class RecommendProductMode : AddShoppingCartModeDefault() {
    override fun getSkuAction(): SkuAction = SkuAction.RecommendProduct
}
