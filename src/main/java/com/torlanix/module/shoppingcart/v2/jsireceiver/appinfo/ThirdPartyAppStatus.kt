package com.torlanix.module.shoppingcart.v2.jsireceiver.appinfo

import com.google.gson.annotations.SerializedName

/** The answer to the page's Check3rdPartyAppStatus: whether the app can be used (installed, recent enough). */
data class ThirdPartyAppStatus(
    @SerializedName("isAvailable")
    val isAvailable: Boolean,
)
