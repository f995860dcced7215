/*
 * Carries the key, server type and locale, which toJson turns into JSON through KotlinMoshi.moshi.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

internal data class WebWalletInfo(
    @Json(name = "publishableKey") val publishableKey: String,
    @Json(name = "serverType") val serverType: String,
    @Json(name = "locale") val locale: String
) {
    fun toJson(): String = KotlinMoshi.moshi.adapter(WebWalletInfo::class.java).toJson(this)
}
