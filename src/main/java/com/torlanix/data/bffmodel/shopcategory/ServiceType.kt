package com.torlanix.data.bffmodel.shopcategory

/**
 * A shop service type by the name the app settings send; the app reads no particular one yet, so
 * every name maps to Unknown.
 */
enum class ServiceType(val value: String) {
    Unknown("");

    companion object {
        fun from(value: String): ServiceType = values().firstOrNull { it.value == value } ?: Unknown
    }
}
