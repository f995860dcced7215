/*
 * Immutable inputs for one list load, where categoryId and locationId default to 0 and serviceType
 * defaults to null.
 */
package com.torlanix.category.salepagelist

import com.torlanix.category.OrderByEnum
import com.torlanix.category.productfilter.SelectedSalePageListFilterOption

data class SalePageListParams(
    val categoryId: Int = 0,
    val orderBy: OrderByEnum?,
    val isCuratorable: Boolean,
    val filterOption: SelectedSalePageListFilterOption,
    val locationId: Int = 0,
    val serviceType: String? = null
)
