/*
 * Defines the events a scaffold item machine accepts: two that set its content, one from a content
 * item and one from a route path with an optional language, and Show and Hide with empty payloads.
 */
package com.quasatra.app.morpheus.model

import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldItemType

/**
 * Events of a scaffold item machine (app bar, body, dialog, ...); each type string equals its
 * ScaffoldItemEventType constant name.
 */
sealed class ScaffoldItemEvent : DCEvent() {
    data class ApplyContent(
        val contentItem: ScaffoldItemType
    ) : ScaffoldItemEvent() {
        override val type: String = "APPLY_CONTENT"
        /**
         * Sends only the item's id and type, not the item itself.
         */
        override val payload = mapOf(
            "contentId" to contentItem.id,
            "contentType" to contentItem.type
        )
    }

    data class ApplyRouteContent(
        val path: String,
        val lang: String?
    ) : ScaffoldItemEvent() {
        override val type: String = "APPLY_ROUTE_CONTENT"
        /**
         * lang may be null, so the payload can hold a null value.
         */
        override val payload = mapOf(
            "path" to path,
            "lang" to lang
        )
    }

    object Show : ScaffoldItemEvent() {
        override val type: String = "SHOW"
        override val payload: Map<String, Any?>
            get() = emptyMap()
    }

    object Hide : ScaffoldItemEvent() {
        override val type: String = "HIDE"
        override val payload: Map<String, Any?>
            get() = emptyMap()
    }
}
