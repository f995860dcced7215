/*
 * Holds an enable flag and an Android API key, both nullable.
 */
package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName

data class ReCaptchaConfig(
    @SerializedName("IsEnable")
    val isEnable: Boolean?,
    @SerializedName("AndroidApiKey")
    val apiKey: String?
)
