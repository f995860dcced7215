/*
 * Gson model joining a forceEnable flag, an optional rule and a list of PageInfo entries.
 */
package com.torlanix.data.bffmodel.welcomepage

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing key yields false, null or an empty list.
 */
data class PlatformInfo(

    @SerializedName("forceEnable")
    val forceEnable: Boolean = false,

    @SerializedName("rule")
    val rule: Rule? = null,

    @SerializedName("pageInfo")
    val pageInfo: List<PageInfo> = emptyList()
)
