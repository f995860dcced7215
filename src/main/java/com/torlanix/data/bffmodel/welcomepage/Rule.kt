/*
 * A version rule holding an optional ecAppVersion list, which Gson serializes under that name.
 */
package com.torlanix.data.bffmodel.welcomepage

import com.google.gson.annotations.SerializedName

data class Rule(
    @SerializedName("ecAppVersion")
    val ecAppVersion: List<String>? = null,
)
