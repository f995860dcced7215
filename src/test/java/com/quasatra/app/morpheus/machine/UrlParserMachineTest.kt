/*
 * Starts a UrlParserMachine whose option mapping is given per test, with listeners on both its
 * channel and the system channel, and records each event as a channel/payload pair. Tests publish
 * bound events, then wait for the after event on the unit's channel. They also check the result
 * stored under "page.<channel>" and the system-channel notice naming the after event and its
 * channel. A mapping without originLink, or an unbound event type, must produce no after event.
 */
package com.quasatra.app.morpheus.machine

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.eventbus.EventEmitterInstance
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.machine.infra.RUN_AFTER_EVENT
import com.quasatra.app.morpheus.machine.infra.SYSTEM_CHANNEL
import com.quasatra.app.morpheus.machine.urlparser.UrlParserContext
import com.quasatra.app.morpheus.machine.urlparser.UrlParserMachine
import com.quasatra.app.morpheus.model.EventPayload
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The URL-parser processor unit: a bound event's payload is mapped with the unit's JMESPath option
 * mapping (over "$dp", the payload, and "$ds", the data store), the operation runs, and its result
 * is stored at the unit's data-store path and published as its after-event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UrlParserMachineTest {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Pairs keep the channel, because the same event type may arrive on the unit's channel and on
     * the system channel.
     */
    private val received = CopyOnWriteArrayList<Pair<String, EventPayload>>()
    private val appGlobal = AppGlobal()

    @After
    fun tearDown() = scope.cancel()

    private suspend fun start(channel: String, mapping: List<String>) {
        // The system channel is watched too, since each after event is also announced there.
        listOf(channel, SYSTEM_CHANNEL).forEach { ch ->
            scope.launch {
                EventEmitterInstance.subscribeWithChannel(ch, SubscribeOption(listOf("*"), "test")) { received += ch to it }
            }
        }
        // rootDataStorePath "page" plus dataStorePath equal to the channel name stores results at,
        // for example, "page.url-replace". Each of the three operations has its own bound and
        // after event.
        val context = UrlParserContext(
            id = "url-$channel",
            appGlobal = appGlobal,
            channelName = channel,
            rootDataStorePath = "page",
            dataStorePath = channel,
            bindEncodeURIComponentEvent = "encode",
            bindEncodeURIComponentAfterEvent = "encoded",
            bindReplaceLinkEvent = "replace",
            bindReplaceLinkAfterEvent = "replaced",
            bindGetQueryStringEvent = "query",
            bindGetQueryStringAfterEvent = "queried",
            optionMapping = mapping,
        )
        // Only waited on for readiness; the machine itself is reached through the bus.
        withTimeout(5_000) { UrlParserMachine.create(context, scope) }
        delay(200) // the machine subscribes to its channel asynchronously once Ready
    }

    /**
     * match narrows further, for example by a payload field. Its default accepts any event of that
     * channel and type.
     */
    private suspend fun awaitEvent(channel: String, type: String, match: (EventPayload) -> Boolean = { true }): EventPayload {
        val found = { p: Pair<String, EventPayload> -> p.first == channel && p.second.type == type && match(p.second) }
        withTimeout(5_000) { while (received.none(found)) delay(20) }
        return received.first(found).second
    }

    @Test
    fun replaceLinkMapsPayloadStoresAndPublishesResult() = runBlocking {
        // The mapping below reads this value through "$ds".shop.host.
        appGlobal.innerDataStore.setData("shop.host", "shop.example.test")
        start("url-replace", listOf("{originLink: \"\$dp\".link, pattern: 'HOST', replaceValue: \"\$ds\".shop.host}"))
        EventEmitterInstance.publish("url-replace", EventPayload("replace", mapOf("data" to mapOf("link" to "https://HOST/p/1"))))

        val done = awaitEvent("url-replace", "replaced")
        assertEquals(JsonPrimitive("https://shop.example.test/p/1"), done.payload["data"])
        assertEquals(JsonPrimitive("https://shop.example.test/p/1"), appGlobal.dataStore.subscribeV2("page.url-replace").value)
        // The system channel is told which after-event ran, on which channel.
        val notice = awaitEvent(SYSTEM_CHANNEL, RUN_AFTER_EVENT) { it.payload["event"] == "replaced" }
        assertEquals("url-replace", notice.payload["channel"])
    }

    @Test
    fun queryStringAndEncodeOperations() = runBlocking {
        start("url-query", listOf("\"\$dp\""))
        // The query has q=tea, page=2 and x=1. Of the asked names only q and page are present:
        // "missing" is left out, and x is ignored because it was not asked for.
        EventEmitterInstance.publish("url-query", EventPayload("query", mapOf("url" to "https://a.test/s?q=tea&page=2&x=1", "searchParams" to listOf("q", "page", "missing"))))
        assertEquals(JsonObject(mapOf("q" to JsonPrimitive("tea"), "page" to JsonPrimitive("2"))), awaitEvent("url-query", "queried").payload["data"])

        // Space becomes %20, & becomes %26 and = becomes %3D, so "a b&c=d" encodes to
        // "a%20b%26c%3Dd".
        EventEmitterInstance.publish("url-query", EventPayload("encode", mapOf("link" to "a b&c=d")))
        // Encoded as a URI component: reserved characters such as & and = are escaped too.
        assertEquals(JsonPrimitive("a%20b%26c%3Dd"), awaitEvent("url-query", "encoded").payload["data"])
    }

    @Test
    fun missingOriginLinkPublishesNothingAndUnboundEventsAreIgnored() = runBlocking {
        // The mapping yields only a pattern and no originLink, so the replace operation has no
        // link to work on.
        start("url-none", listOf("{pattern: 'x'}"))
        EventEmitterInstance.publish("url-none", EventPayload("replace", mapOf("data" to mapOf("link" to "https://a.test"))))
        // "notBound" matches none of the unit's three bound events.
        EventEmitterInstance.publish("url-none", EventPayload("notBound", mapOf("link" to "https://a.test")))
        // A fixed wait, since the assertion is that nothing arrives; the scan checks only this
        // channel's "replaced" events.
        delay(500)
        assertTrue(received.none { it.first == "url-none" && it.second.type == "replaced" })
    }
}
