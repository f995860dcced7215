/*
 * Gson model for one field of a template; the key, display type and text styling all stay raw
 * strings, so nothing here checks their format.
 */
package com.torlanix.data.model.productcard

import com.google.gson.annotations.SerializedName

data class TemplateField(
    @SerializedName("key")
    val key: String,
    @SerializedName("templateFieldKey")
    val templateFieldKey: String,
    @SerializedName("displayType")
    val displayType: String,
    @SerializedName("textSize")
    val textSize: String,
    @SerializedName("textWeight")
    val textWeight: String,
    @SerializedName("textColor")
    val textColor: String
)
