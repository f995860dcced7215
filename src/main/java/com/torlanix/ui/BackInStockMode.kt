/*
 * Mode that requests BackInStockAlertList with an id and reuses the add-to-cart confirm and title
 * strings from the base module's resources. Its cancel text comes from the app module's
 * product_mask_back_in_stock_alert string, hence the fully qualified R.
 */
package com.torlanix.ui

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.module.base.R
import com.torlanix.product.sku.repo.SkuAction

@StabilityInferred(parameters = 1)
class BackInStockMode : AddShoppingCartModeDefault() {
    override fun getSkuAction(): SkuAction {
        return SkuAction.BackInStockAlertList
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
        return context.getString(com.torlanix.R.string.product_mask_back_in_stock_alert)
    }
}
