/*
 * Describes one main tab by its module type and display name, with two optional maps that default
 * to null.
 */
package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName

data class MainTab(
    @SerializedName("Localization") val localization: Map<String, String>? = null,
    @SerializedName("ModuleDisplayName") val moduleDisplayName: String,
    @SerializedName("ModuleType") val moduleType: String,
    @SerializedName("ModuleInfo") val moduleInfo: Map<String, String>? = null,
)
