package com.quasatra.app.morpheus.model

import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.core.infraservice.CloudServerEnv

/** Where the engine's config API lives: the server (development or production) and its cloud. */
data class ServerConfig(
    val serverType: ServerType,
    val cloudServerEnv: CloudServerEnv = CloudServerEnv.KERNEL_DEFAULT,
)
