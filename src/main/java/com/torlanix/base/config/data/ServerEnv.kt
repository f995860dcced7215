/*
 * Pairs an environment name with the ServerConfig read from JSON key domain.
 */
package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName

data class ServerEnv(
    @SerializedName("envName")
    val envName: String,
    @SerializedName("domain")
    val domain: ServerConfig
)
