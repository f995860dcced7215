/*
 * Groups a SKU's regular-order settings: the allowed delivery periods, the maximum delivery count,
 * the provider and the option.
 */
package com.torlanix.product.sku.repo

import com.torlanix.data.model.salepage.RegularOrderOption
import com.torlanix.data.model.salepage.RegularOrderProvider

data class SkuRegularOrderSetting(
    val deliverPeriodList: List<Int>,
    val maxDeliverCount: Int,
    val regularOrderProvider: RegularOrderProvider,
    val regularOrderOption: RegularOrderOption,
)
