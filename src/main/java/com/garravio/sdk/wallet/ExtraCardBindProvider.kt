/*
 * A mutable record that Moshi maps from the JSON keys buttonDisplayedName, provider and payType.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class ExtraCardBindProvider(
    @Json(name = "buttonDisplayedName")
    var buttonDisplayedName: String,
    @Json(name = "provider")
    var provider: String,
    @Json(name = "payType")
    var payType: String
)
