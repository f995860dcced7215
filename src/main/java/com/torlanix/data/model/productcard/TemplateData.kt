/*
 * Gson model for a page of templates; both sizes are read from the JSON, not counted from the
 * list.
 */
package com.torlanix.data.model.productcard

import com.google.gson.annotations.SerializedName

data class TemplateData(
    @SerializedName("templates")
    val templates: List<Template>,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("totalSize")
    val totalSize: Int
)
