package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/** One shipping type group of the checkout (an entry of DisplayShippingTypeList, or the selected one). */
class DisplayShippingType {
    @SerializedName("Name")
    var name: String? = null

    @SerializedName("ShippingProfileTypeDef")
    var shippingProfileTypeDef: String? = null

    @SerializedName("DeliveryTypeList")
    var deliveryTypeList: List<DeliveryType> = arrayListOf()
}
