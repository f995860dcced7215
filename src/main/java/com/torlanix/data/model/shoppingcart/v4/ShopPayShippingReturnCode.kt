package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/** The shop's pay and shipping display settings answer (GetShopPayShippingTypeDisplaySettingList). */
class ShopPayShippingReturnCode(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: ShopPayShippingData? = null,
)
