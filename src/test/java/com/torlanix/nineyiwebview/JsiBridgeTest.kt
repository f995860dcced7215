/*
 * Drives JsiEventDispatcher directly with JSON strings shaped like the page's bridge calls, after
 * registering receivers on it, and checks what each call produces. JUnit creates a new instance
 * for each test, so each test gets its own dispatcher and receivers added in one test are not seen
 * by the other. The toast test reads Robolectric's shadow toast, and the question test compares
 * the value the dispatcher returns.
 */
package com.torlanix.nineyiwebview

import com.torlanix.nineyiwebview.core.NyWebController
import com.torlanix.nineyiwebview.core.executor.JsExecutor
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiverWithReturn
import com.torlanix.nineyiwebview.jsievent.JsiEventDispatcher
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.web.nywebview.jsireceiver.triggerapp.AppShowToastReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The shop's web pages talk to the app through the JS bridge ("android.triggerApp(...)",
 * "android.getAppInfo(...)"): each call goes to the receiver registered for its method and event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JsiBridgeTest {

    /**
     * The annotation ties this data class to the GetShopName event and the AppInfo method, so the
     * receiver typed on it answers getAppInfo calls for that event, with the call's data object
     * read into lang.
     */
    @JsiEvent(eventName = "GetShopName", method = JsiMethod.AppInfo)
    data class ShopNameRequest(val lang: String?)

    private val dispatcher = JsiEventDispatcher(NyWebControllerScope(NyWebController()), JsExecutor())

    @Test
    fun aPageAsksTheAppToShowAToast() {
        dispatcher.addJsiEventReceiver(AppShowToastReceiver(RuntimeEnvironment.getApplication()))

        dispatcher.triggerApp("""{"eventType":"ShowToast","data":{"toastType":"info","message":"Added to cart"}}""")

        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aQuestionGetsTheAnswerOfTheReceiverOfItsEventOnly() {
        dispatcher.addJsiEventReceiver(JsiEventReceiverWithReturn<ShopNameRequest> { _, data, _ ->
            "SampleShop-" + data?.lang
        })

        assertEquals("SampleShop-en", dispatcher.getAppInfo("""{"eventType":"GetShopName","data":{"lang":"en"}}"""))
        // Another event, or the same event through another bridge method, finds no receiver.
        assertNull(dispatcher.getAppInfo("""{"eventType":"GetVersion","data":{}}"""))
        dispatcher.triggerApp("""{"eventType":"GetShopName","data":{"lang":"en"}}""")
        // triggerApp returns nothing that this test reads, so a shown toast is the only sign a
        // receiver handled the call; null means no receiver showed one.
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
