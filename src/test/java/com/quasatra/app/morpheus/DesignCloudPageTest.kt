/*
 * Drives the engine against a local ShopServer in a fixed order: pre-init, then page config, then
 * component config, then an event published on the bus that must reach a registered host action.
 * Each step takes its key from the step before. The route table comes from pre-init, the page id
 * from the route, the component id from the page's root node, and the action from the component's
 * deps. A server is started before each test and stopped after it.
 */
package com.quasatra.app.morpheus

import android.os.Looper
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.ServerConfig
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.aggregate.DCTemplateRaw
import com.quasatra.app.morpheus.model.valueobject.ComponentNode
import com.quasatra.app.morpheus.model.valueobject.DistinctNode
import com.quasatra.app.morpheus.model.valueobject.DuplicateNode
import com.quasatra.app.morpheus.platformevent.actions.app.AddToCartAction
import com.quasatra.app.morpheus.platformevent.actions.app.AddToCartActionPayload
import com.torlanix.quasatra.domain.preinit.DCPreInitUseCase
import com.torlanix.startUiAsNewProcess
import com.torlanix.stub.server.ShopServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A design-cloud site served by the stand-in server: the engine's pre-init reads its init config
 * and routes, its home page description and the component it places are fetched and parsed into
 * nodes, and the component's cart action, mapped from an element's payload by its rule, reaches the
 * host app's add-to-cart action.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DesignCloudPageTest {

    /**
     * Set in startServer; its data supplies the expected shop id and product ids.
     */
    private lateinit var server: ShopServer

    @Before
    fun startServer() {
        startUiAsNewProcess()
        // startForApp returns the started server, so its data can be read for the assertions.
        server = ShopServer().startForApp()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun servedPageIsParsedAndItsCartActionRuns() = runBlocking {
        val app = QuasaTraApp("shop.example", "zh-TW", ServerConfig(ServerType.Production))

        // The !! makes a null pre-init result end the test here.
        val info = DCPreInitUseCase(Dispatchers.IO)(app)!!
        assertEquals("workspace-${server.data.shopId}", info.initConfig?.workspace?._id)
        // Expected true even with the language prefix and a query string, once pre-init has
        // supplied the "/page/home" route.
        assertTrue(app.isQuasaTraPathWithSync("https://shop.example/zh-TW/page/home?from=app", "zh-TW"))

        // getValue throws if pre-init returned no "/page/home" route.
        val related = app.infraService.getPageRelatedConfig(info.routes.getValue("/page/home").pageId)
        val page = related.page!!
        // The page's "root" node must be a ComponentNode, or the cast throws; its componentId
        // selects the component config.
        val component = app.infraService.getComponentRelatedConfig((page.content["root"] as ComponentNode).componentId)
        val template = component.deps.getValue(component.component!!.templateId) as DCTemplateRaw
        // The card node lists its child keys in order, and the products node repeats the card key.
        assertEquals(listOf("name", "price", "buy"), (template.content["card"] as DistinctNode).content)
        assertEquals("card", (template.content["products"] as DuplicateNode).content)
        // The processor dep under "cart" must define "addToCart"; getValue throws if the key is
        // missing.
        val action = (component.deps["cart"] as DCProcessorRaw).actions.getValue("addToCart")!!

        val added = mutableListOf<AddToCartActionPayload>()
        app.platformEventCenter.registerAction(AddToCartAction { added += it })
        // Waits 300 ms so the action's subscription is in place before the event is published.
        Thread.sleep(300)
        // Page data with one key, the first product's id as a string, for the action's payload
        // mapping to query.
        val pageData = mapOf("id" to server.data.products[0].id.toString())
        // Applies the action's mapping queries to the page data to build the payload; a missing
        // mapping is treated as empty.
        val payload = app.appGlobal.mapper.queriesToJsonElement(pageData.toJsonElement(), action.payloadMapping.orEmpty())
        // Publishes on the action's channel with the action's event name, carrying the mapped
        // payload under "$dp".
        app.appGlobal.eventEmitter.publish(action.channel, EventPayload(action.event, mapOf("\$dp" to payload)))
        // Polls for up to 5000 ms, idling the main looper on each pass, until the action has been
        // called.
        val deadline = System.currentTimeMillis() + 5_000
        while (added.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // Exactly one call is expected, with the product id and "home".
        assertEquals(listOf(AddToCartActionPayload(server.data.products[0].id.toString(), "home")), added)
    }
}
