/*
 * Turns loosely typed event payloads into typed page, app, component, scaffold and scaffold-item
 * events. Each create function first maps event.type through the matching event-type enum's from
 * call, then pulls keys out of the payload map. It returns null when the type is not one of its
 * branches or when a required key is missing or has the wrong kind. Page, component and content
 * fields are read through readString and readInt, which also accept JSON primitives. The scaffold
 * branches and the route branch use plain casts, so they only see raw Kotlin Strings. No state is
 * shared, so the functions can be called in any order.
 */
package com.quasatra.app.morpheus.model

import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldItemType
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

object DCEventUtils {
    // Payload values may arrive either as JSON primitives or as plain strings.
    private fun readString(value: Any?): String? {
        // A JsonNull yields null through contentOrNull, while a numeric or boolean primitive
        // yields its text, so a JSON 5 reads as "5". Lists, maps and other objects give null.
        return when (value) {
            is JsonPrimitive -> value.contentOrNull
            is String -> value
            else -> null
        }
    }

    // Index values may arrive as JSON primitives or as any integral number type.
    private fun readInt(value: Any?): Int? {
        return when (value) {
            is JsonPrimitive -> value.intOrNull
            is Number -> value.toLong().toInt().takeIf { it.toDouble() == value.toDouble() }
            else -> null
        }
    }

    /**
     * Refetch and Reload need no payload. Every other branch requires a string path, and an
     * unrecognised type falls through to null.
     */
    fun createPageEvent(event: EventPayload): PageEvent? {
        return when (PageEventType.from(event.type)) {
            PageEventType.REFETCH -> PageEvent.Refetch
            PageEventType.RELOAD -> PageEvent.Reload
            PageEventType.ADD_COMPONENT -> {
                val path = readString(event.payload["path"])
                val value = event.payload["value"]
                // The value is passed on untouched in any form; only its presence is checked. The
                // return exits the whole function with null, not just this branch.
                if (path == null || value == null) return null
                PageEvent.AddComponent(path, value)
            }
            PageEventType.DELETE_COMPONENT -> {
                val path = readString(event.payload["path"])
                if (path == null) return null
                PageEvent.DeleteComponent(path)
            }
            PageEventType.EDIT_CONFIG -> {
                val path = readString(event.payload["path"])
                val value = event.payload["value"]
                if (path == null || value == null) return null
                PageEvent.EditConfig(path, value)
            }
            PageEventType.DELETE_CONFIG -> {
                val path = readString(event.payload["path"])
                if (path == null) return null
                PageEvent.DeleteConfig(path)
            }
            PageEventType.INSERT_CONFIG -> {
                val path = readString(event.payload["path"])
                val value = event.payload["value"]
                // The index may be a JsonPrimitive or any integral number; a missing or
                // non-integral index makes this null, so the event is dropped.
                val at = readInt(event.payload["at"])
                if (path == null || value == null || at == null) return null
                PageEvent.InsertConfig(path, value, at)
            }
            else -> null
        }
    }
    /**
     * Only two types are recognised, and neither reads the payload.
     */
    fun createAppEvent(event: EventPayload): AppEvent? {
        return when (AppEventType.from(event.type)) {
            AppEventType.REFETCH -> AppEvent.Refetch
            AppEventType.ALL_RESOURCE_READY -> AppEvent.AllResourceReady
            else -> null
        }
    }
    /**
     * Every payload-carrying component event also needs a string-like componentId, which is passed
     * as the first constructor argument ahead of path.
     */
    fun createComponentEvent(event: EventPayload): ComponentEvent? {
        return when (ComponentEventType.from(event.type)) {
            ComponentEventType.EDIT_CONFIG -> {
                val path = readString(event.payload["path"])
                val value = event.payload["value"]
                val componentId = readString(event.payload["componentId"])
                if (path == null || value == null || componentId == null) return null
                ComponentEvent.EditConfig(componentId, path, value)
            }
            ComponentEventType.INSERT_CONFIG -> {
                val value = event.payload["value"]
                // Same index rule as the page insert: a missing or non-integral at makes the
                // whole event null.
                val at = readInt(event.payload["at"])
                val path = readString(event.payload["path"])
                val componentId = readString(event.payload["componentId"])
                if (path == null || value == null || at == null || componentId == null) return null
                ComponentEvent.InsertConfig(componentId, path, value, at)
            }
            ComponentEventType.PARSE_EXTENSION -> {
                val path = readString(event.payload["path"])
                val value = event.payload["value"]
                val componentId = readString(event.payload["componentId"])
                if (path == null || value == null || componentId == null) return null
                ComponentEvent.ParseExtensionConfig(componentId, path, value)
            }
            ComponentEventType.PARSE_EXTENSION_WITH_PROCESSOR -> {
                val path = readString(event.payload["path"])
                val value = event.payload["value"]
                val componentId = readString(event.payload["componentId"])
                if (path == null || value == null || componentId == null) return null
                ComponentEvent.ParseExtensionProcessorConfig(componentId, path, value)
            }
            ComponentEventType.DELETE_CONFIG -> {
                val path = readString(event.payload["path"])
                val componentId = readString(event.payload["componentId"])
                if (path == null || componentId == null) return null
                ComponentEvent.DeleteConfig(componentId, path)
            }
            // Retry is built without looking at the payload, so it needs no componentId.
            ComponentEventType.RETRY -> ComponentEvent.Retry
            else -> null
        }
    }
    /**
     * Unlike the other factories, no payload field is required here: a missing or non-String key
     * only leaves that field null, and the event is still created.
     */
    fun createScaffoldEvent(event: EventPayload): ScaffoldEvent? {
        return when (ScaffoldEventType.from(event.type)) {
            ScaffoldEventType.INIT -> ScaffoldEvent.Init
            ScaffoldEventType.READY -> ScaffoldEvent.Ready
            ScaffoldEventType.END_INIT -> ScaffoldEvent.EndInit
            ScaffoldEventType.CREATE_VIEW -> {
                // The as? String casts accept only raw Strings, so a value held as a JsonPrimitive
                // also becomes null here.
                val id = event.payload["id"] as? String
                val contentId = event.payload["contentId"] as? String
                val path = event.payload["path"] as? String
                ScaffoldEvent.CreateView(id, contentId, path)
            }
            ScaffoldEventType.SHOW_BODY_DIALOGS -> {
                val id = event.payload["id"] as? String
                ScaffoldEvent.ShowBodyDialogs(id)
            }
            ScaffoldEventType.HIDE_BODY_DIALOGS -> {
                val id = event.payload["id"] as? String
                ScaffoldEvent.HideBodyDialogs(id)
            }
            ScaffoldEventType.DESTROY_VIEW -> {
                val id = event.payload["id"] as? String
                ScaffoldEvent.DestroyView(id)
            }
            ScaffoldEventType.CREATE_BODY_DIALOGS -> {
                val id = event.payload["id"] as? String
                // A missing or non-list value becomes an empty list, and non-string entries are
                // dropped, so ["a", 1, "b"] yields ["a", "b"].
                val dialogTags = (event.payload["dialogTags"] as? List<*>)?.filterIsInstance<String>()
                ScaffoldEvent.CreateBodyDialogs(id, dialogTags ?: emptyList())
            }
            else -> null
        }
    }
    fun createScaffoldItemEvent(event: EventPayload): ScaffoldItemEvent? {
        return when (ScaffoldItemEventType.from(event.type)) {
            ScaffoldItemEventType.APPLY_CONTENT -> {
                // Both fields are required: a missing or non-string contentId or contentType
                // drops the event by returning null.
                val id = readString(event.payload["contentId"]) ?: return null
                val type = readString(event.payload["contentType"]) ?: return null
                // The contentId value becomes the first argument of ScaffoldItemType and
                // contentType the second.
                val contentItem = ScaffoldItemType(id, type)
                ScaffoldItemEvent.ApplyContent(contentItem)
            }
            ScaffoldItemEventType.SHOW -> ScaffoldItemEvent.Show
            ScaffoldItemEventType.HIDE -> ScaffoldItemEvent.Hide
            ScaffoldItemEventType.APPLY_ROUTE_CONTENT -> {
                // The route is required and must be a raw String, so a JsonPrimitive path drops
                // the event here. The lang value is optional and may stay null.
                val route = event.payload["path"] as? String ?: return null
                val lang = event.payload["lang"] as? String
                ScaffoldItemEvent.ApplyRouteContent(route, lang)
            }
            else -> null
        }
    }
}
