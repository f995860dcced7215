/*
 * Mode that requests AddToCart with an id and takes its confirm and title texts from the shared
 * add-to-cart strings, with ga_category_activity as the cancel text. SKU selection stays off
 * through the base default, and it matches FreeGiftShoppingCartMode in everything but the cancel
 * string.
 */
package com.torlanix.ui

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.module.base.R
import com.torlanix.product.sku.repo.SkuAction

@StabilityInferred(parameters = 1)
class ActivityDetailMode : AddShoppingCartModeDefault() {
    override fun getSkuAction(): SkuAction {
        return SkuAction.AddToCart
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
        return context.getString(R.string.ga_category_activity)
    }
}
