/*
 * Configures the add-to-cart flow with the AddToCart SKU action and true from hasId. It also
 * returns three analytics labels (category, action and SKU action), each read from string
 * resources through the given Context on every call.
 */
package com.torlanix.ui

import android.content.Context
import com.torlanix.module.base.R
import com.torlanix.product.sku.repo.SkuAction

class PromoteV1Mode : AddShoppingCartModeDefault() {
    override fun getSkuAction(): SkuAction = SkuAction.AddToCart

    override fun hasId(): Boolean {
        return true
    }

    override fun getGaCategory(context: Context): String {
        return context.getString(R.string.ga_category_promotepage)
    }

    override fun getGaAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcart)
    }

    override fun getGaSkuAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcartsku)
    }
}
