/*
 * Configures a mode that requests the ShoppingCartAddToCart SKU action and answers true from
 * hasId. It supplies analytics labels from string resources via the given Context.
 */
package com.torlanix.ui

import android.content.Context
import com.torlanix.module.base.R
import com.torlanix.product.sku.repo.SkuAction

class ShoppingCartPromoteV1Mode : AddShoppingCartModeDefault() {
    /**
     * PromoteV1Mode uses AddToCart here. Its action and SKU-action labels are the same as the ones
     * below, so only this action and the category differ.
     */
    override fun getSkuAction(): SkuAction = SkuAction.ShoppingCartAddToCart

    override fun hasId(): Boolean {
        return true
    }

    override fun getGaCategory(context: Context): String {
        return context.getString(R.string.ga_category_promotepage_shoppingcart)
    }

    override fun getGaAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcart)
    }

    override fun getGaSkuAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcartsku)
    }
}
