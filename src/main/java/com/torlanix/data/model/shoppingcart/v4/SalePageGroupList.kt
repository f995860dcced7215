/*
 * Holds a group of the cart's sale pages with the group's temperature type, which may be null.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

data class SalePageGroupList(
    @SerializedName("SalePageList")
    val salePageList: List<SalePageList>,
    @SerializedName("TemperatureTypeDef")
    val temperatureTypeDef: String? = null,
)
