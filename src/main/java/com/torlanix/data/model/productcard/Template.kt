/*
 * Gson model for one product card template with its id, type and fields.
 */
package com.torlanix.data.model.productcard

import com.google.gson.annotations.SerializedName

data class Template(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("templateFields")
    val templateFields: List<TemplateField>
)
