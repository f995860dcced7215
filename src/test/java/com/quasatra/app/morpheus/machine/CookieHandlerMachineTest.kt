/*
 * Starts a CookieHandlerMachine on its own bus channel, with a wildcard listener that copies every
 * event on that channel into a shared list, then publishes bound events and polls that list for
 * the expected after events. Each test also checks the shared AppGlobal: its cookie storage for
 * the site URL and its inner data store. startMachine must return before anything is published,
 * since the machine must be Ready and subscribed first. Cancelling the scope after each test stops
 * the listener and the machine's coroutines.
 */
package com.quasatra.app.morpheus.machine

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.eventbus.EventEmitterInstance
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.machine.cookiehandler.CookieHandlerMachine
import com.quasatra.app.morpheus.machine.cookiehandler.CookieHandlerState
import com.quasatra.app.morpheus.machine.processorunit.cookiehandler.CookieHandlerContext
import com.quasatra.app.morpheus.model.EventPayload
import io.ktor.http.Url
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The cookie handler processor unit: a bound set event writes the mapped cookie of the site's
 * domain and keeps its value in the data store; a bound get event reads it back; each publishes
 * its after event on the machine's channel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CookieHandlerMachineTest {

    /**
     * SupervisorJob keeps one failed child from cancelling the others; the scope lives as long as
     * one test, because tearDown cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * The listener appends from bus coroutines while the test thread iterates, so a copy-on-write
     * list is used instead of a plain one.
     */
    private val received = CopyOnWriteArrayList<EventPayload>()
    /**
     * The cookie assertions read cookies for this same URL, so it must stay in line with the Url
     * used below.
     */
    private val appGlobal = AppGlobal(domain = "https://shop.example")

    @After
    fun tearDown() = scope.cancel()

    /**
     * rootPath may be null; the second test uses null to show that a relative dataStorePath with
     * no root stores nothing.
     */
    private suspend fun startMachine(channel: String, rootPath: String?, dataStorePath: String) {
        scope.launch {
            // The subscription runs in its own coroutine on scope, so startMachine does not wait
            // on it and tearDown ends it.
            EventEmitterInstance.subscribeWithChannel(channel, SubscribeOption(listOf("*"), "test")) { received += it }
        }
        // The set after event is left null, and the tests expect the after event to go out under
        // the type SET_COOKIE_AFTER. The mapping "$dp" passes the event's data through unchanged.
        val context = CookieHandlerContext(
            id = "cookie-$channel",
            appGlobal = appGlobal,
            channelName = channel,
            dataStorePath = dataStorePath,
            bindGetCookieEvent = "readCookie",
            bindGetCookieAfterEvent = "cookieRead",
            bindSetCookieEvent = "writeCookie",
            bindSetCookieAfterEvent = null,
            rootDataStorePath = rootPath,
            optionMapping = listOf("\"\$dp\""),
        )
        // create is bounded at 5 s. The last replayed state must be Ready before any event is
        // sent.
        val machine = withTimeout(5_000) { CookieHandlerMachine.create(context, scope) }
        assertEquals(CookieHandlerState.Ready, machine.state.replayCache.last())
        // Gives the subscriptions launched on scope time to be in place; an event published
        // earlier could reach nobody.
        delay(200)
    }

    /**
     * Polls every 20 ms for up to 5 s and returns the first event of that type. On timeout,
     * withTimeout throws, which fails the test.
     */
    private suspend fun awaitEvent(type: String): EventPayload {
        withTimeout(5_000) { while (received.none { it.type == type }) delay(20) }
        return received.first { it.type == type }
    }

    @Test
    fun setEventWritesTheCookieAndGetEventReadsItBack() = runBlocking {
        // With root "page" and path "cookies", the value for key member_flag is stored at
        // "page.cookies.member_flag".
        startMachine("cookie-set-get", rootPath = "page", dataStorePath = "cookies")

        // The set event carries its fields under "data", with minutes given as the string "30".
        EventEmitterInstance.publish(
            "cookie-set-get",
            EventPayload("writeCookie", mapOf("data" to mapOf("key" to "member_flag", "value" to "true", "minutes" to "30"))),
        )
        assertEquals(JsonPrimitive("true"), awaitEvent("SET_COOKIE_AFTER").payload["value"])
        // first throws if no cookie named member_flag was written for the site URL.
        val stored = appGlobal.cookiesStorage.get(Url("https://shop.example")).first { it.name == "member_flag" }
        assertEquals("true", stored.value)
        // "true" is kept in the data store as a boolean, under root.dataStorePath.key.
        assertEquals(JsonPrimitive(true), appGlobal.innerDataStore.subscribeV2("page.cookies.member_flag").value)

        // The get event carries its key at the top level, with no "data" wrapper.
        EventEmitterInstance.publish("cookie-set-get", EventPayload("readCookie", mapOf("key" to "member_flag")))
        assertEquals(JsonPrimitive("true"), awaitEvent("cookieRead").payload["value"])
    }

    @Test
    fun setWithoutMinutesWritesNoCookieAndRelativePathWithoutRootStoresNothing() = runBlocking {
        // With no root, the stored path would be only "cookies.session_hint"; the last assertion
        // expects nothing there.
        startMachine("cookie-no-minutes", rootPath = null, dataStorePath = "cookies")

        EventEmitterInstance.publish(
            "cookie-no-minutes",
            EventPayload("writeCookie", mapOf("data" to mapOf("key" to "session_hint", "value" to "abc"))),
        )
        // The done event still goes out with the mapped data.
        assertEquals(JsonPrimitive("abc"), awaitEvent("SET_COOKIE_AFTER").payload["value"])
        // Without minutes no cookie is written, so firstOrNull finds none.
        assertNull(appGlobal.cookiesStorage.get(Url("https://shop.example")).firstOrNull { it.name == "session_hint" })
        // An unset path reads as JsonNull rather than a missing value.
        assertEquals(kotlinx.serialization.json.JsonNull, appGlobal.innerDataStore.subscribeV2("cookies.session_hint").value)
    }
}
