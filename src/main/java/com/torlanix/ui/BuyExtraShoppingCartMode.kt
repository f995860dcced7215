/*
 * Mode requesting ShoppingCartAddToCart with an id, using the shared add-to-cart confirm and title
 * strings and ga_category_shoppingcart_buyextra as the cancel text. SKU selection keeps the base
 * default of false.
 */
package com.torlanix.ui

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.module.base.R
import com.torlanix.product.sku.repo.SkuAction

@StabilityInferred(parameters = 1)
class BuyExtraShoppingCartMode : AddShoppingCartModeDefault() {
    override fun getSkuAction(): SkuAction {
        return SkuAction.ShoppingCartAddToCart
    }

    override fun hasId(): Boolean {
        return true
    }

    override fun getConfirmText(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcart)
    }

    override fun getTitleText(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcartsku)
    }

    override fun getCancelText(context: Context): String {
        return context.getString(R.string.ga_category_shoppingcart_buyextra)
    }
}
