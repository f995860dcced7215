/*
 * Holds a login intent's id, multipass token and display cellphone, mapped from JSON keys by
 * Moshi.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * Every field defaults to null, so a JSON key that is absent leaves it null.
 */
data class LoginIntentData(
    @Json(name = "loginIntentId")
    val loginIntentId: String? = null,
    @Json(name = "multipassToken")
    val multipassToken: String? = null,
    @Json(name = "displayCellphone")
    val displayCellphone: String? = null
) : TextHolderBase()
