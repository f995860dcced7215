/*
 * Access token and uuid pair; toJson writes it with an adapter built on every call from the shared
 * BasicMoshi instance.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class WebUserInfo(
    @Json(name = "accessToken")
    val accessToken: String,
    @Json(name = "uuid")
    val uuid: String
) {
    fun toJson(): String {
        val moshi = BasicMoshi.moshi
        val jsonAdapter = moshi.adapter(WebUserInfo::class.java)

        return jsonAdapter.toJson(this)
    }
}
