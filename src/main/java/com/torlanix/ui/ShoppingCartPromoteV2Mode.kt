/*
 * Requests the PromotionDetail SKU action, answers true from hasId and reads its three analytics
 * labels from string resources through the supplied Context.
 */
package com.torlanix.ui

import android.content.Context
import com.torlanix.module.base.R
import com.torlanix.product.sku.repo.SkuAction

class ShoppingCartPromoteV2Mode : AddShoppingCartModeDefault() {

    override fun getSkuAction(): SkuAction = SkuAction.PromotionDetail

    override fun hasId(): Boolean {
        return true
    }

    override fun getGaCategory(context: Context): String {
        // Only this category label differs from PromoteV2Mode. The SKU action and the other two
        // labels are identical.
        return context.getString(R.string.ga_category_promotepagev2_shoppingcart)
    }

    override fun getGaAction(context: Context): String {
        return context.getString(R.string.ga_category_promotepagev2_select_item)
    }

    override fun getGaSkuAction(context: Context): String {
        return context.getString(R.string.ga_action_promotepagev2_select_sku)
    }
}
