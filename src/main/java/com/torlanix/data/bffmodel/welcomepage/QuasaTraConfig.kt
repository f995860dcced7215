/*
 * Gson model holding one flag, isNativeJmespathEnable, which is true unless the payload says
 * otherwise.
 */
package com.torlanix.data.bffmodel.welcomepage

import com.google.gson.annotations.SerializedName

data class QuasaTraConfig(
    @SerializedName("isNativeJmespathEnable")
    val isNativeJmespathEnable: Boolean = true
)
