/*
 * Gson model holding the single platformInfo object read from a JSON payload.
 */
package com.torlanix.data.bffmodel.welcomepage

import com.google.gson.annotations.SerializedName

data class DCForceWebViewList(

    @SerializedName("platformInfo")
    val platformInfo: PlatformInfo
)
