/*
 * Defines the page events, each pairing a type string with a payload map built from its fields.
 * The three "done.invoke" events carry fetched related-config data, which may be null. Refetch and
 * Reload carry nothing. The component and config events carry a path plus an optional value or
 * insert position.
 */
package com.quasatra.app.morpheus.model

import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData

/**
 * Sealed, so every subtype is declared here and a when over PageEvent can be exhaustive without an
 * else branch.
 */
sealed class PageEvent : DCEvent() {
    data class GetRouteRelatedConfigDone(
        var data: DCReadRouteRelatedTypeRaw?
    ) : PageEvent() {
        override val type: String = "done.invoke.getRouteRelated"
        /**
         * The getter builds a new map on each read, so reassigning the var data later shows up in
         * the payload, and the "data" value may be null.
         */
        override val payload
            get() = mapOf(
                "data" to data
            )
    }

    data class GetTagRelatedConfigDone(
        var data: DCReadTagRelatedTypeRawData?
    ) : PageEvent() {
        override val type: String = "done.invoke.getTagRelated"
        override val payload
            get() = mapOf(
                "data" to data
            )
    }

    data class GetPageRelatedConfigDone(
        var data: DCReadPageRelatedTypeRaw?
    ) : PageEvent() {
        override val type: String = "done.invoke.getPageRelated"
        override val payload
            get() = mapOf(
                "data" to data
            )
    }

    /**
     * Singleton: every use is the same instance, and its payload is always empty.
     */
    object Refetch : PageEvent() {
        override val type: String = "REFETCH"
        override val payload: Map<String, Any>
            get() = emptyMap()
    }

    object Reload : PageEvent() {
        override val type: String = "RELOAD"
        override val payload: Map<String, Any>
            get() = emptyMap()
    }

    data class AddComponent(
        val path: String,
        val value: Any
    ) : PageEvent() {
        override val type: String = "ADD_COMPONENT"
        /**
         * Built once at construction from the constructor vals. Because it is declared in the
         * body, the generated equals, hashCode and copy consider only path and value.
         */
        override val payload = mapOf(
            "path" to path,
            "value" to value
        )
    }

    data class DeleteComponent(
        val path: String
    ) : PageEvent() {
        override val type: String = "DELETE_COMPONENT"
        override val payload = mapOf(
            "path" to path
        )
    }

    data class EditConfig(
        val path: String,
        val value: Any
    ) : PageEvent() {
        override val type: String = "EDIT_CONFIG"
        override val payload = mapOf(
            "path" to path,
            "value" to value
        )
    }

    data class DeleteConfig(
        val path: String
    ) : PageEvent() {
        override val type: String = "DELETE_CONFIG"
        override val payload = mapOf(
            "path" to path
        )
    }

    /**
     * The at index is passed into the payload under "at" unchecked, so negative or out-of-range
     * positions are not rejected here.
     */
    data class InsertConfig(
        val path: String,
        val value: Any,
        val at: Int
    ) : PageEvent() {
        override val type: String = "INSERT_CONFIG"
        override val payload = mapOf(
            "path" to path,
            "value" to value,
            "at" to at
        )
    }
}
