/*
 * Serializable cookie payload; all fields are optional strings, minutes included.
 */
package com.quasatra.app.morpheus.machine.cookiehandler

import kotlinx.serialization.Serializable

@Serializable
data class CookieData(
    val key: String? = null,
    val value: String? = null,
    val minutes: String? = null,
)
