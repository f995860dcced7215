/*
 * Carries the sale page's product filter choices (tags, price bounds, pay and shipping types) as a
 * Parcelable value, with empty defaults.
 */
package com.torlanix.base.utils

import android.os.Parcelable
import com.torlanix.base.data.productfilter.SelectedItemTag
import kotlinx.parcelize.Parcelize

@Parcelize
data class SalePageProductFilterArgument @JvmOverloads constructor(
    val tagIdList: List<SelectedItemTag> = listOf(),
    val minPrice: String = "",
    val maxPrice: String = "",
    val payTypes: String = "",
    val shippingTypes: String = ""
) : Parcelable
