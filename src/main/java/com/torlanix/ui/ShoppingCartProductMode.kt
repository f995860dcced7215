/*
 * Requests the AddToCart SKU action and returns analytics labels read from string resources
 * through the given Context. hasId keeps the base-class behaviour.
 */
package com.torlanix.ui

import android.content.Context
import com.torlanix.module.base.R
import com.torlanix.product.sku.repo.SkuAction

class ShoppingCartProductMode : AddShoppingCartModeDefault() {
    override fun getSkuAction(): SkuAction = SkuAction.AddToCart

    override fun getGaCategory(context: Context): String {
        return context.getString(R.string.ga_category_shoppingcart_productpage)
    }

    override fun getGaAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcart)
    }

    override fun getGaSkuAction(context: Context): String {
        // This SKU-action label is the only thing separating it from
        // ShoppingCartProductContentMode.
        return context.getString(R.string.ga_action_addshoppingcartsku_bottom)
    }
}
