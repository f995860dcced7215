/*
 * Wraps a spec chart's HTML, read by Gson from the "content" key.
 */
package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName

data class SpecChartHTML(
    @SerializedName("content")
    val content: String?
)
