/*
 * Serializable pairing of an optional source kind with an optional pattern string; both default to
 * null when missing from input.
 */
package com.quasatra.app.morpheus.model.raw

import kotlinx.serialization.Serializable

@Serializable
data class I18nSource(
    val sourceType: SourceType? = null,
    val sourcePattern: String? = null
) {
    /**
     * kotlinx.serialization encodes these constants by name, so encoded values are lowercase, such
     * as "querystring".
     */
    enum class SourceType {
        cookie,
        path,
        querystring,
        header;

        companion object {
            // Case-insensitive lookup by constant name; null when nothing matches
            fun from(event: String?) =
                    values().find { it.name.equals(event, true) }
        }
    }
}
