/*
 * Gson model pairing a path with a logoutReturnCode string, each mapped from its same-named JSON
 * key.
 */
package com.torlanix.data.bffmodel.welcomepage

import com.google.gson.annotations.SerializedName

data class LoginCheckItem(
    @SerializedName("path")
    val path: String,

    @SerializedName("logoutReturnCode")
    val logoutReturnCode: String
)
