/*
 * User record read from JSON keys that match the property names; every field has a default, and
 * the class extends BaseRequest.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class User(
    @Json(name = "uuid")
    val uuid: String = "",

    @Json(name = "profile")
    val profile: WalletUserProfile? = null,

    @Json(name = "status")
    val status: String? = null,

    @Json(name = "bundles")
    val bundles: List<UserBundle>? = null
) : BaseRequest()
