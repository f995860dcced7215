/*
 * Describes a cookie as a serializable value, with defaults for every field except name and value.
 */
package com.quasatra.app.morpheus.model.cookie

import kotlinx.serialization.Serializable

/**
 * The generated serializer lets kotlinx.serialization encode and decode instances.
 */
@Serializable
data class DCCookie(
    val name: String,
    val value: String,
    val maxAge: Int = 0,
    val expires: Long? = null,
    val domain: String? = null,
    val path: String? = null,
    val secure: Boolean = false,
    val httpOnly: Boolean = false,
    val extensions: Map<String, String?> = emptyMap()
)
