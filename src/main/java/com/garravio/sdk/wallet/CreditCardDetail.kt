/*
 * Maps the JSON key paymentInfos to an optional list, null by default.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class CreditCardDetail(
    @Json(name = "paymentInfos") val paymentInfos: List<AllowInstalmentInfo>? = null,
    )
