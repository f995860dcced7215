/*
 * Base for the cart modes: it requests AddToCart and reports no id and no selectable SKU. It
 * returns empty strings for the confirm, title and cancel texts, so subclasses override only what
 * differs.
 */
package com.torlanix.ui

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.product.sku.repo.SkuAction

@StabilityInferred(parameters = 1)
open class AddShoppingCartModeDefault : AddShoppingCartMode {
    override fun getSkuAction(): SkuAction {
        return SkuAction.AddToCart
    }

    override fun hasId(): Boolean {
        return false
    }

    override fun isSkuSelectable(): Boolean {
        return false
    }

    override fun getConfirmText(context: Context): String {
        return ""
    }

    override fun getTitleText(context: Context): String {
        return ""
    }

    override fun getCancelText(context: Context): String {
        return ""
    }
}
