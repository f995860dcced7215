package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * The shop's display setting of one shipping type at checkout (a promote tag on its row): the
 * shop's shipping type it belongs to, the tag's text and its second line, the tag's colour and
 * until when it shows.
 */
data class ShopShippingTypeDisplaySettingDetail(
    @SerializedName("ShopShippingTypeId")
    val shopShippingTypeId: Int = 0,
    @SerializedName("DisplayText")
    val displayText: List<String> = emptyList(),
    @SerializedName("ColorCode")
    val colorCode: String = "",
    @SerializedName("DisplayEndDateTime")
    val displayEndDateTime: TorlanixDate = TorlanixDate(),
)
