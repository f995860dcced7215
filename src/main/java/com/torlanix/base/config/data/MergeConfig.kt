/*
 * Pairs the Raw configuration data with the shop configuration.
 */
package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName

data class MergeConfig(
    @SerializedName("raw")
    val raw: Raw,

    @SerializedName("shopConfig")
    val shopConfig: ShopConfig
)
