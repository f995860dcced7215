package com.torlanix.product.sku.viewmodel.optionparser

import com.torlanix.data.model.shoppingcart.BuyTypeOption
import com.torlanix.product.sku.productskuoption.ProductSkuOptionWrapper

/**
 * The regular-order choices of the SKU sheet: how to buy (regular or once only), the delivery
 * period, and whether the choice makes a new regular order.
 */
data class SkuRegularOrderOption(
    val buyTypeOptions: List<ProductSkuOptionWrapper>,
    val periodOptions: List<ProductSkuOptionWrapper>,
    val isNewRegularOrder: Boolean,
) {
    /** The period choice shows while the buy type is regular: a once-only purchase has no period. */
    val isPeriodOptionVisible: Boolean
        get() = periodOptions.isNotEmpty() && buyTypeOptions.none { it.isSelected && it.optionId == BuyTypeOption.OnlyOnce.value.toString() }

    companion object {
        val emptyOption = SkuRegularOrderOption(emptyList(), emptyList(), false)
    }
}
