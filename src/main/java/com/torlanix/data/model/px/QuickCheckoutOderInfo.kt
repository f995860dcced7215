package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/**
 * The shop's quick-checkout order (GetQuickCheckoutOrderInfo's answer): the cart as it would be checked out and
 * the member's receiver. Keys guessed beside the cart's own ("Data", "ShoppingCartData", "Receiver").
 */
data class QuickCheckoutOderInfo(
    @SerializedName("Data") val data: Data,
) {
    data class Data(
        @SerializedName("ShoppingCartData") val shoppingCartData: ShoppingCartData?,
        @SerializedName("Receiver") val receiver: Receiver?,
    )

    data class Receiver(
        @SerializedName("FullName") val fullName: String?,
        @SerializedName("CellPhone") val cellPhone: String?,
        @SerializedName("City") val city: String?,
        @SerializedName("District") val district: String?,
        @SerializedName("AddressDetail") val addressDetail: String?,
    )
}
