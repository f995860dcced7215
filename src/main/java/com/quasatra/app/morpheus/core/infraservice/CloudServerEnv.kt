package com.quasatra.app.morpheus.core.infraservice

/**
 * Which cloud serves the config API: the API bridge (the kernel's default), AWS or GCP; each has
 * its development and production host in InfraService.kt.
 */
enum class CloudServerEnv {
    KERNEL_DEFAULT,
    AWS,
    GCP,
}
