/*
 * Holds a type and payment method id, serialised to JSON by BasicMoshi's adapter.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class WebCreditCardPageInfo(
    @Json(name = "type") val type: String,
    @Json(name = "paymentMethodUuid") val paymentMethodUuid: String
) {
    fun toJson(): String = BasicMoshi.moshi.adapter(WebCreditCardPageInfo::class.java).toJson(this)
}
