/*
 * Gson model for one path entry with a forceEnable flag and a rule that may be null.
 */
package com.torlanix.data.bffmodel.welcomepage

import com.google.gson.annotations.SerializedName

data class PageInfo(

    @SerializedName("forceEnable")
    val forceEnable: Boolean,

    @SerializedName("path")
    val path: String,

    @SerializedName("rule")
    val rule: Rule?,
)
