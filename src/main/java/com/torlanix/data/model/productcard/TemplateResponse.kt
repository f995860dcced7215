/*
 * Gson envelope for templates; the JSON "code" maps to returnCode, and data holds the page.
 */
package com.torlanix.data.model.productcard

import com.google.gson.annotations.SerializedName

data class TemplateResponse(
    @SerializedName("code")
    val returnCode: String,
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val data: TemplateData
)
