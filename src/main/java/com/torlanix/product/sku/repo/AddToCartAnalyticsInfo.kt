/*
 * Holds the three optional strings that add-to-cart analytics report, either all null via empty or
 * resolved from an AddShoppingCartMode and a Context.
 */
package com.torlanix.product.sku.repo

import android.content.Context
import com.torlanix.ui.AddShoppingCartMode

/**
 * This data class carries string data to support analytics reporting.
 */
data class AddToCartAnalyticsInfo(
    val viewType: String?,
    val gaCategory: String?,
    val gaAction: String?
) {
    companion object {
        val empty = AddToCartAnalyticsInfo(
            viewType = null,
            gaCategory = null,
            gaAction = null
        )

        fun from(
            mode: AddShoppingCartMode,
            context: Context
        ): AddToCartAnalyticsInfo {
            // The category takes the mode's cancel text and the action its confirm text, while the
            // view type comes from its sku action.
            return AddToCartAnalyticsInfo(
                viewType = mode.skuAction.getAddToCartTypeForFA(context),
                gaCategory = mode.getCancelText(context),
                gaAction = mode.getConfirmText(context)
            )
        }
    }
}
