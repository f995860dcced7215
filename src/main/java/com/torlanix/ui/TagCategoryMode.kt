package com.torlanix.ui

import com.torlanix.product.sku.repo.SkuAction

/**
 * Changes only skuAction, to TagCategoryAddToCart; everything else is default.
 */
class TagCategoryMode : AddShoppingCartModeDefault() {
    override fun getSkuAction(): SkuAction = SkuAction.TagCategoryAddToCart
}
