/*
 * Configures a mode that requests the PromotionDetail SKU action and answers true from hasId. Its
 * three analytics labels are read from string resources through the supplied Context on each call.
 */
package com.torlanix.ui

import android.content.Context
import com.torlanix.module.base.R
import com.torlanix.product.sku.repo.SkuAction

class PromoteV2Mode : AddShoppingCartModeDefault() {
    override fun getSkuAction(): SkuAction = SkuAction.PromotionDetail

    override fun hasId(): Boolean {
        return true
    }

    override fun getGaCategory(context: Context): String {
        return context.getString(R.string.ga_category_promotepagev2)
    }

    override fun getGaAction(context: Context): String {
        // The action label is read from a resource shared with ShoppingCartPromoteV2Mode.
        return context.getString(R.string.ga_category_promotepagev2_select_item)
    }

    override fun getGaSkuAction(context: Context): String {
        return context.getString(R.string.ga_action_promotepagev2_select_sku)
    }
}
