package com.torlanix.data.bffmodel.cms.attribute.thirdparty

import com.google.gson.annotations.SerializedName

/**
 * Which provider a ThirdPartyA module embeds and the page it opens. An unknown provider reads as
 * null.
 */
data class ThirdPartyInputInfo(
    @SerializedName("provider")
    val provider: Cms3rdPartySteamModuleProvider? = null,
    @SerializedName("url")
    val url: String? = null,
)
