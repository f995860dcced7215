/*
 * Mode requesting AddToCart with an id, the shared add-to-cart confirm and title strings, and
 * ga_action_freegiftpage as the cancel text. It matches ActivityDetailMode in everything except
 * that cancel string.
 */
package com.torlanix.ui

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.module.base.R
import com.torlanix.product.sku.repo.SkuAction

@StabilityInferred(parameters = 1)
class FreeGiftShoppingCartMode : AddShoppingCartModeDefault() {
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
        return context.getString(R.string.ga_action_freegiftpage)
    }
}
