package com.quasatra.app.morpheus

import android.os.Looper
import com.quasatra.app.morpheus.core.eventbus.EventEmitterInstance
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.ServerConfig
import com.quasatra.app.morpheus.platformevent.actions.app.ShowMemberCardPopupAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.torlanix.startUiAsNewProcess
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The engine instance the host app sets up: an action it registers runs when a page publishes the
 * action's event on the bus, and its route matching decides which URLs are design-cloud pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuasaTraAppTest {

    private val app = QuasaTraApp("shop.example", "zh-TW", ServerConfig(ServerType.Production))

    @Before
    fun newProcess() = startUiAsNewProcess()

    @Test
    fun registeredActionRunsForPublishedPageEvent() = runBlocking {
        val shown = mutableListOf<String>()
        val channelsBefore = EventEmitterInstance.channelCount()
        app.platformEventCenter.registerAction(ShowMemberCardPopupAction { shown += it })
        // The action subscribes in the engine's scope; a page's event counts once a listener is there.
        val deadline = System.currentTimeMillis() + 5_000
        while (EventEmitterInstance.channelCount() == channelsBefore && System.currentTimeMillis() < deadline) Thread.sleep(10)

        val bus = app.appGlobal.eventEmitter
        bus.publish("memberBarcodePopup", EventPayload("OTHER_EVENT", emptyMap()))
        bus.publish("memberBarcodePopup", EventPayload("SHOW_POPUP_TO_MAIN_APP", mapOf("card" to "1")))
        while (shown.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(EventPayload("SHOW_POPUP_TO_MAIN_APP", mapOf("card" to "1")).toString()), shown)
    }

    @Test
    fun routeMatchingTakesParamsAndLanguagePrefix() {
        assertTrue(app.matchedRoutePath("/page/123", "zh-TW", "/page/:id"))
        assertTrue(app.matchedRoutePath("/zh-TW/page/123", "zh-TW", "/page/:id"))
        assertTrue(app.matchedRoutePath("/promo/a/b", "zh-TW", "/promo/*"))
        assertFalse(app.matchedRoutePath("/page/123/more", "zh-TW", "/page/:id"))
        assertFalse(app.matchedRoutePath("/en-US/page/123", "zh-TW", "/page/:id"))
        assertFalse(app.matchedRoutePath("/page/123", "zh-TW", ""))
        // Without a pre-init the app knows no route, so no URL is a design-cloud page.
        assertFalse(app.isQuasaTraPathWithSync("https://shop.example/page/123", "zh-TW"))
    }
}
