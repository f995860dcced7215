/*
 * Holds a module's display name, read from the JSON key value, its enable flag and optional
 * localized names.
 */
package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName

data class Module(
    @SerializedName("value")
    val displayName: String,
    @SerializedName("enable")
    val enable: Boolean,
    @SerializedName("lang")
    val localization: Map<String, String>? = null
)
