/*
 * Calls runElementActions with a list of action names against a ComponentState that has two action
 * references, and records what the AppGlobal's event emitter is asked to publish. The emitter is
 * an in-memory IEventEmitter whose subscribe and unsubscribe calls do nothing, so published holds
 * only the publish calls, in call order. JUnit makes a new instance of the class for each test, so
 * published starts empty every time.
 */
package com.quasatra.app.androiduicore.presentation.context.wrapper

import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What a tap on an element publishes: each of its actions, by the component's processor action of
 * that name, its payload mapped from the element's payload over the action's own; an action whose
 * guard fails, or that the component doesn't have, publishes nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ElementActionsTest {

    private val published = mutableListOf<Pair<String, EventPayload>>()

    private val appGlobal = AppGlobal(
        eventEmitter = object : IEventEmitter() {
            override fun channelCount() = 0
            override suspend fun publish(channel: String, event: EventPayload) {
                published += channel to event
            }
            override suspend fun subscribeAll(callback: (EventPayload) -> Unit) = Unit
            override suspend fun subscribeWithChannel(channel: String, options: SubscribeOption, listener: (EventPayload) -> Unit) = Unit
            override fun unsubscribeWithChannel(channel: String, listener: (EventPayload) -> Unit) = Unit
        },
    )

    /**
     * cart.add publishes only when the element payload's inStock is true. It maps id and view_type
     * from the merged payload, with its own defaults source=home and id=none. track.tap has no
     * guard, no mapping and no payload of its own.
     */
    private val component = ComponentState(
        actionReferences = mapOf(
            "cart.add" to DCActionRaw(
                channel = "shoppingCartHandler",
                event = "ADD_TO_CART_TO_MAIN_APP",
                guard = listOf("inStock"),
                payloadMapping = listOf("{id: id, view_type: source}"),
                payload = mapOf("source" to JsonPrimitive("home"), "id" to JsonPrimitive("none")),
            ),
            "track.tap" to DCActionRaw(channel = "tracking", event = "TAP"),
        ),
    )

    /**
     * runBlocking is needed because runElementActions suspends. The element payload text must
     * parse to a JSON object, or jsonObject throws.
     */
    private fun tap(actions: List<String>, payload: String) = runBlocking {
        runElementActions(actions, json.parseToJsonElement(payload).jsonObject, component, appGlobal)
    }

    @Test
    fun actionPublishesItsPayloadMappedFromTheElementsOverItsOwn() {
        tap(listOf("cart.add"), """{"id": "2001", "inStock": true}""")

        assertEquals(1, published.size)
        val (channel, event) = published.single()
        assertEquals("shoppingCartHandler", channel)
        assertEquals("ADD_TO_CART_TO_MAIN_APP", event.type)
        // Worked example: the element's id 2001 overrides the action's id none, and source home
        // stays. The mapping {id: id, view_type: source} then gives {id 2001, view_type home},
        // which is placed under the $dp key.
        assertEquals(json.parseToJsonElement("""{"id": "2001", "view_type": "home"}"""), event.payload["\$dp"])
    }

    @Test
    fun failedGuardAndUnknownActionPublishNothingWhileTheOthersRun() {
        tap(listOf("cart.add", "no.such", "track.tap"), """{"id": "3001", "inStock": false}""")

        // cart.add fails its guard because inStock is false, and no.such has no reference in the
        // component. Only track.tap publishes, which shows the later action still runs after the
        // two that publish nothing.
        assertEquals(listOf("tracking" to "TAP"), published.map { it.first to it.second.type })
        // track.tap has no mapping, so $dp is the element's payload unchanged, inStock included.
        assertEquals(json.parseToJsonElement("""{"id": "3001", "inStock": false}"""), published.single().second.payload["\$dp"] as JsonObject)
    }
}
