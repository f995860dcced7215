/*
 * Mode requesting BuyNow with a selectable SKU but, unlike DefaultBuyNowShoppingCartMode, no id,
 * since hasId stays at the base value false. Its confirm and title come from the buy-now strings
 * and its cancel text is ga_category_productpage.
 */
package com.torlanix.ui

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.module.base.R
import com.torlanix.product.sku.repo.SkuAction

@StabilityInferred(parameters = 1)
class BuyNowShoppingCartMode : AddShoppingCartModeDefault() {
    override fun getSkuAction(): SkuAction {
        return SkuAction.BuyNow
    }

    override fun isSkuSelectable(): Boolean {
        return true
    }

    override fun getConfirmText(context: Context): String {
        return context.getString(R.string.ga_action_buynow)
    }

    override fun getTitleText(context: Context): String {
        return context.getString(R.string.ga_action_buynowsku)
    }

    override fun getCancelText(context: Context): String {
        return context.getString(R.string.ga_category_productpage)
    }
}
