package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/** The shop's wallet setting in the VIP member display settings. */
class WalletSettingData(
    @SerializedName("isEnabled")
    private val enabled: Boolean? = null,
) {
    fun isEnabled(): Boolean = enabled == true
}
