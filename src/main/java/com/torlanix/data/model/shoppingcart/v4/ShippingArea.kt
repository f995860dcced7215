package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/** A shipping area of the cart's ShippingAreaList / SubShippingAreas, chosen by Id and DeliveryTypeId. */
data class ShippingArea(
    @SerializedName("Id")
    val id: Long? = null,
    @SerializedName("DeliveryTypeId")
    val deliveryTypeId: Int = 0,
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("CountryId")
    val countryId: Int = 0,
    @SerializedName("CountryName")
    val countryName: String? = null,
    @SerializedName("IsDisplayDeliveryType")
    val isDisplayDeliveryType: Boolean = false,
    @SerializedName("DeliveryTypeName")
    val deliveryTypeName: String? = null,
    @SerializedName("IsLocal")
    val local: Boolean = false,
)
