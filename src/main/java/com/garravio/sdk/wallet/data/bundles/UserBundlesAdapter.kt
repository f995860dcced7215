package com.garravio.sdk.wallet.data.bundles

import com.garravio.sdk.wallet.UserBundle
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Moshi adapter for the bundles of a wallet user: each is a type and a value; a value that is not
 * a string (a number, an object) is kept in its text form.
 */
internal class UserBundlesAdapter {
    @FromJson
    fun fromJson(json: Map<String, Any?>): UserBundle =
        UserBundle(type = json["type"] as? String, value = json["value"]?.toString())

    @ToJson
    fun toJson(bundle: UserBundle): Map<String, Any?> = mapOf("type" to bundle.type, "value" to bundle.value)
}
