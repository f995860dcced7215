/*
 * Requests the AddToCart SKU action and returns analytics category, action and SKU-action labels
 * from string resources through the supplied Context. hasId is left to the base class.
 */
package com.torlanix.ui

import android.content.Context
import com.torlanix.module.base.R
import com.torlanix.product.sku.repo.SkuAction

class ShoppingCartProductContentMode : AddShoppingCartModeDefault() {
    override fun getSkuAction(): SkuAction = SkuAction.AddToCart

    override fun getGaCategory(context: Context): String {
        return context.getString(R.string.ga_category_shoppingcart_productpage)
    }

    override fun getGaAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcart)
    }

    override fun getGaSkuAction(context: Context): String {
        // This SKU-action label is the only difference from ShoppingCartProductMode.
        return context.getString(R.string.ga_action_addshoppingcartsku_content)
    }
}
