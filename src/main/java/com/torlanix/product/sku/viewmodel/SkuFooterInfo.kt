package com.torlanix.product.sku.viewmodel

/**
 * What the SKU sheet's footer shows: the selected SKU's back-in-stock state and the confirm
 * button's kind (null until the sheet has read its confirm behaviour).
 */
internal data class SkuFooterInfo(
    val backInStockStatus: BackInStockStatus = BackInStockStatus.NotSoldOut,
    val buttonType: SkuFooterButtonType? = null,
)
