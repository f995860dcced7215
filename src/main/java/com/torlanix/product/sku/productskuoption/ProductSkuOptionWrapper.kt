package com.torlanix.product.sku.productskuoption

/**
 * One option chip of the SKU sheet (a SKU value, a buy type or a delivery period). [isEnabled]
 * marks an option that can't be bought now (no stock left for it), shown greyed but still
 * tappable; [isVisible] hides it altogether; [isSelectable] is false for an option the user may
 * not pick.
 */
data class ProductSkuOptionWrapper(
    val optionId: String,
    val isSelected: Boolean,
    val label: String,
    val isEnabled: Boolean,
    val isVisible: Boolean,
    val isSelectable: Boolean = true,
) {
    /** The option has no stock for the current choice: drawn greyed, still tappable. */
    fun isUnavailable(): Boolean = isEnabled
}
