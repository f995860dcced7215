/*
 * Each test writes through the innerDataStore of a fresh AppGlobal and reads back through path
 * flows and the raw data tree. The first test also waits on a channel listener, which may hear
 * changes asynchronously.
 */
package com.quasatra.app.morpheus.core

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The page data store that machines write and elements read: dotted paths, channel listeners
 * (a path's first segment) and per-path state flows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataStoreTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own AppGlobal and store.
     */
    private val store = AppGlobal().innerDataStore

    @Test
    fun nestedWritesNotifyTheirChannelAndPathFlows() = runBlocking {
        // A thread-safe list, since the listener may be called off the test thread.
        val heard = CopyOnWriteArrayList<String>()
        store.subscribe("k1", "cart", { heard += it }, "test")
        // A flow for one path whose value reflects the latest write under it.
        val itemsFlow = store.subscribeV2("cart.items")

        store.setData("cart.items", listOf("a"))
        store.pushArrayData("cart.items", "b")
        // Inserting at index 0 puts "first" ahead of "a" and "b".
        store.insertArrayData("cart.items", "first", 0)
        // A write on another channel, which the cart listener must not hear.
        store.setData("other.flag", true)

        assertEquals(Json.parseToJsonElement("""["first","a","b"]"""), itemsFlow.value)
        // The channel listener hears changes anywhere under "cart" (as the channel's JSON), and
        // nothing of the "other" channel.
        withTimeout(5_000) { while (heard.none { it.contains("first") }) delay(20) }
        // The last message heard holds the whole cart channel.
        assertEquals(Json.parseToJsonElement("""{"items":["first","a","b"]}"""), Json.parseToJsonElement(heard.last()))
    }

    @Test
    fun deleteAndEmptyKeepTheRestOfTheTree() {
        store.setData("page.list", listOf(1, 2, 3))
        store.setData("page.title", "Hi")
        // Removes index 1 of [1,2,3], leaving [1,3].
        store.deleteData("page.list.1")
        assertEquals(Json.parseToJsonElement("[1,3]"), store.subscribeV2("page.list").value)
        // Emptying sets the string to "" and keeps the key.
        store.emptyData("page.title")
        // Deleting under a missing path leaves the tree unchanged, as the next assertion checks.
        store.deleteData("page.missing.deeper")
        assertEquals(Json.parseToJsonElement("""{"list":[1,3],"title":""}"""), store.data.let { (it as kotlinx.serialization.json.JsonObject)["page"] })
        // A path that was never written reads as JsonNull.
        assertEquals(JsonNull, store.subscribeV2("nothing.here").value)
    }
}
