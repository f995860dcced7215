/*
 * Configures a mode that requests the WishListAddToCart SKU action and answers true from hasId. It
 * supplies analytics labels read from string resources through the supplied Context.
 */
package com.torlanix.ui

import android.content.Context
import com.torlanix.module.base.R
import com.torlanix.product.sku.repo.SkuAction

class TraceShoppingCartMode : AddShoppingCartModeDefault() {
    override fun getSkuAction(): SkuAction = SkuAction.WishListAddToCart

    override fun hasId(): Boolean {
        return true
    }

    override fun getGaCategory(context: Context): String {
        // Only this category label and the SKU action separate it from PromoteV1Mode.
        return context.getString(R.string.ga_category_tracepage)
    }

    override fun getGaAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcart)
    }

    override fun getGaSkuAction(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcartsku)
    }
}
