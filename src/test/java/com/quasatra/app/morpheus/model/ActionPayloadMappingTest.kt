/*
 * Decodes processor actions from JSON with the shared `json` instance and runs their payload
 * mappings through a `JsonPathMapper`. One test checks which `PayloadMapping` form each JSON shape
 * of "payloadMapping" decodes to, and how the payload's values decode. The other checks what
 * `mapToString` and `mapToMap` return when the mapping's rules are applied in turn.
 */
package com.quasatra.app.morpheus.model

import com.quasatra.app.morpheus.JsonPathMapper
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.aggregate.DCActionRaw
import com.quasatra.app.morpheus.model.aggregate.PayloadMapping
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A processor's action as the page description gives it, and how its payload mapping turns the
 * triggering event's data into the action's payload.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActionPayloadMappingTest {

    /**
     * One mapper is passed into every mapping call; the mappings take it as an argument rather
     * than holding one.
     */
    private val mapper = JsonPathMapper()

    private fun action(text: String) = json.decodeFromString(DCActionRaw.serializer(), text)

    @Test
    fun actionDescriptionReadsEveryMappingForm() {
        // A JSON list decodes to `Multi`. In the payload, the number 3 decodes as a Long, the
        // array as a List, and true as a Boolean.
        val multi = action("""{"channel":"cart","event":"ADD","payloadMapping":["items","[0]"],"payload":{"id":3,"tags":["a"],"on":true}}""")
        assertEquals(PayloadMapping.Multi(listOf("items", "[0]")), multi.payloadMapping)
        assertEquals(mapOf("id" to 3L, "tags" to listOf("a"), "on" to true), multi.payload)
        assertEquals(PayloadMapping.Single("a"), action("""{"channel":"c","event":"E","payloadMapping":"a"}""").payloadMapping)
        // A number in "payloadMapping" decodes to the `Empty` object, which `assertSame` checks by
        // identity.
        assertSame(PayloadMapping.Empty, action("""{"channel":"c","event":"E","payloadMapping":7}""").payloadMapping)
    }

    @Test
    fun mappingRulesRunInListOrder() {
        // The first rule runs first: "items" then "[0]" on the items.
        assertEquals("5", PayloadMapping.Multi(listOf("items", "[0]")).mapToString("""{"items":[5,6]}""", mapper))
        // "data" runs first and yields the inner map; the projection then renames id to sku and n
        // to qty, and the Int 2 comes back as the Long 2L.
        assertEquals(
            mapOf("sku" to "A1", "qty" to 2L),
            PayloadMapping.Multi(listOf("data", "{sku: id, qty: n}")).mapToMap(mapOf("data" to mapOf("id" to "A1", "n" to 2)), mapper),
        )
        assertEquals(mapOf("id" to "A1"), PayloadMapping.Single("{id: id}").mapToMap(mapOf("id" to "A1", "x" to 1), mapper))
        val untouched = mapOf<String, Any>("k" to "v")
        // `Empty` hands back the very map instance it was given, not a copy.
        assertSame(untouched, PayloadMapping.Empty.mapToMap(untouched, mapper))
    }
}
