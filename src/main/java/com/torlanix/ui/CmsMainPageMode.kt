/*
 * Mode requesting CmsMainPage; id, SKU selection and texts keep the base defaults of false, false
 * and empty.
 */
package com.torlanix.ui

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.product.sku.repo.SkuAction

@StabilityInferred(parameters = 1)
class CmsMainPageMode : AddShoppingCartModeDefault() {
    override fun getSkuAction(): SkuAction {
        return SkuAction.CmsMainPage
    }
}
