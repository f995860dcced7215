/*
 * Gson model of a product's sale page, whose link may be null.
 */
package com.torlanix.data.model.scan.poya

import com.google.gson.annotations.SerializedName

data class ScanResultSalePage(
    @SerializedName("Link")
    val link: String?,
    @SerializedName("Content")
    val content: String,
)
