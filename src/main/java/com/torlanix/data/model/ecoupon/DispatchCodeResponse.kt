package com.torlanix.data.model.ecoupon

import com.google.gson.annotations.SerializedName

/**
 * The answer of DispatchPromoCode (a code keyed in the cart's coupon selector): the return code,
 * the shop's message and what the code gave (its type). The JSON keys follow the web API's other
 * answers (ReturnCode, Message, Data).
 */
class DispatchCodeResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val dispatchResult: DispatchResult? = null,
) {
    class DispatchResult(
        @SerializedName("PromoCodeType") val promoCodeType: DispatchCodeType? = null,
    )
}

/** What a dispatched code is: a coupon, a shipping coupon, or a KOL / MGO promo code (calculated in the cart). */
enum class DispatchCodeType {
    ECoupon, ShippingCoupon, KOLCode, MGOCode
}
