/*
 * Checks the `DCEventUtils` factories that turn an `EventPayload` (an event name plus a data map)
 * into a `ComponentEvent`, a `ScaffoldItemEvent` or an app event. When the name is unknown or a
 * required data field is absent, the factory returns null.
 */
package com.quasatra.app.morpheus.model

import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldItemType
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Bus events turned into machine events: a config event missing a required field is dropped.
 */
class DCEventUtilsTest {

    @Test
    fun componentConfigEventsNeedTheirComponentAndPath() {
        // `componentId` is given as a `JsonPrimitive` and still compares equal to the plain string
        // "c1". The lower-case name "edit_config" matches just as "EDIT_CONFIG" does.
        val edit = EventPayload("edit_config", mapOf("componentId" to JsonPrimitive("c1"), "path" to "a.b", "value" to 1))
        assertEquals(ComponentEvent.EditConfig("c1", "a.b", 1), DCEventUtils.createComponentEvent(edit))
        // With no `componentId` in the data, no event is built.
        assertNull(DCEventUtils.createComponentEvent(EventPayload("EDIT_CONFIG", mapOf("path" to "a.b", "value" to 1))))
        // A Long insert index is read as its Int value.
        assertEquals(ComponentEvent.InsertConfig("c1", "a", 1, 2), DCEventUtils.createComponentEvent(
            EventPayload("INSERT_CONFIG", mapOf("componentId" to "c1", "path" to "a", "value" to 1, "at" to 2L))))
        // `RETRY` needs no data; the payload here has only a name.
        assertEquals(ComponentEvent.Retry, DCEventUtils.createComponentEvent(EventPayload("RETRY")))
        assertNull(DCEventUtils.createAppEvent(EventPayload("UNKNOWN")))
    }

    @Test
    fun scaffoldItemEventsCarryTheirContent() {
        assertEquals(
            ScaffoldItemEvent.ApplyContent(ScaffoldItemType("p1", "page")),
            DCEventUtils.createScaffoldItemEvent(EventPayload("APPLY_CONTENT", mapOf("contentId" to "p1", "contentType" to "page"))),
        )
        // The absent "lang" field comes through as null in the second position.
        assertEquals(
            ScaffoldItemEvent.ApplyRouteContent("/page/home", null),
            DCEventUtils.createScaffoldItemEvent(EventPayload("APPLY_ROUTE_CONTENT", mapOf("path" to "/page/home"))),
        )
        // "lang" alone is not enough: without "path" the factory returns null.
        assertNull(DCEventUtils.createScaffoldItemEvent(EventPayload("APPLY_ROUTE_CONTENT", mapOf("lang" to "en"))))
    }
}
