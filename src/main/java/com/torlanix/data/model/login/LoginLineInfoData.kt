/*
 * Carries the login channel ID read from the LoginChannelId JSON key, or null when the key is
 * absent.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class LoginLineInfoData (
    @SerializedName("LoginChannelId")
    val loginChannelId: String? = null
)
