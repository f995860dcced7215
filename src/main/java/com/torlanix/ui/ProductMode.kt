/*
 * Mode requesting AddToCart without an id, since hasId stays false from the base. Its title is
 * ga_action_addshoppingcartsku_bottom, its confirm the shared add-to-cart string, and its cancel
 * text ga_category_productpage.
 */
package com.torlanix.ui

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.module.base.R
import com.torlanix.product.sku.repo.SkuAction

@StabilityInferred(parameters = 1)
class ProductMode : AddShoppingCartModeDefault() {
    override fun getSkuAction(): SkuAction {
        return SkuAction.AddToCart
    }

    override fun getConfirmText(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcart)
    }

    override fun getTitleText(context: Context): String {
        return context.getString(R.string.ga_action_addshoppingcartsku_bottom)
    }

    override fun getCancelText(context: Context): String {
        return context.getString(R.string.ga_category_productpage)
    }
}
