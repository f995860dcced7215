/*
 * Serializable holder for one nullable video source string, defaulting to null.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class VideoSrc(
    val src: String? = null
)
