/*
 * Gson-read search configuration answer: a code plus optional configuration data.
 */
package com.torlanix.data.model.search

import com.google.gson.annotations.SerializedName

data class SearchConfigResponse(
    @SerializedName("code")
    val code: String?,
    @SerializedName("data")
    val data: SearchConfigData?,
)
