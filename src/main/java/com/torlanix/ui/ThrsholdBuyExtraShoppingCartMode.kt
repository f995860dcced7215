/*
 * Configures a mode that requests the ShoppingCartAddToCart SKU action and answers true from
 * hasId. It returns analytics labels read from string resources via the given Context.
 */
package com.torlanix.ui

import android.content.Context
import com.torlanix.module.base.R
import com.torlanix.product.sku.repo.SkuAction

class ThrsholdBuyExtraShoppingCartMode: AddShoppingCartModeDefault() {
    override fun getSkuAction(): SkuAction = SkuAction.ShoppingCartAddToCart

    override fun hasId(): Boolean {
        return true
    }

    override fun getGaCategory(context: Context): String {
        // Apart from this category, the mode matches ShoppingCartPromoteV1Mode in its SKU action,
        // hasId result and other two labels.
        return context.getString(R.string.ga_category_shoppingcart_threshold_buyextra)
    }

    override fun getGaAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcart)
    }

    override fun getGaSkuAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcartsku)
    }

}
