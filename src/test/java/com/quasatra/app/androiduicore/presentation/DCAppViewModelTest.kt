/*
 * Builds a DCAppViewModel for a URL against a local ShopServer. The settle method then waits until
 * its pageUIState leaves Processing, and the test checks the Success or Failure that results.
 * Every test gets a new server, started before the test and stopped after it.
 */
package com.quasatra.app.androiduicore.presentation

import android.os.Looper
import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.model.ServerConfig
import com.torlanix.stub.server.ShopServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.PageUIState

/**
 * The page of a URL, as the engine's entry point looks it up on the stand-in server: a route of
 * the site gives its page (areas and channel), a path that is no route gives the match-route
 * error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DCAppViewModelTest {

    private lateinit var server: ShopServer
    private val app = QuasaTraApp("shop.example", "zh-TW", ServerConfig(ServerType.Production))

    @Before
    fun startServer() {
        server = ShopServer().startForApp()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Idles the main looper in 10 ms steps for at most 10 seconds. After the deadline it returns
     * the current state even if that is still Processing, so the check that follows fails and
     * prints that state.
     */
    private fun settle(viewModel: DCAppViewModel): PageUIState {
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.pageUIState.value is PageUIState.Processing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.pageUIState.value
    }

    @Test
    fun routeOfTheSiteShowsItsPage() {
        // The query string from=app does not stop the path from matching the home route.
        val state = settle(DCAppViewModel(app, "https://shop.example/zh-TW/page/home?from=app"))

        assertTrue("$state", state is PageUIState.Success)
        state as PageUIState.Success
        assertEquals("home", state.id)
        assertEquals(listOf(listOf("main")), state.areasTemplate)
        assertEquals("root", state.area?.get("main")?.content)
        assertEquals("home", state.getPageContext()?.systemChannel)
    }

    @Test
    fun reloadOfTheCurrentPageLooksItUpAgain() {
        // Unlike the other URLs, this one has no locale segment, and it still resolves to the home
        // page.
        val viewModel = DCAppViewModel(app, "https://shop.example/page/home")
        val first = settle(viewModel) as PageUIState.Success

        // The reload is started through appGlobal, not through the view model. The idle below runs
        // the main-thread work the reload queued before settle polls again.
        app.appGlobal.reloadCurrentPage()
        shadowOf(Looper.getMainLooper()).idle()
        val second = settle(viewModel) as PageUIState.Success

        assertEquals("home", second.id)
        // This is an identity check: the lookup must build a fresh page context, so a reused
        // context would fail it even if it were equal.
        assertTrue(first.getPageContext() !== second.getPageContext())
    }

    @Test
    fun pathThatIsNoRouteFailsWithTheMatchRouteError() {
        val state = settle(DCAppViewModel(app, "https://shop.example/zh-TW/page/nowhere"))

        assertTrue("$state", state is PageUIState.Failure)
        assertEquals("A:004.404", (state as PageUIState.Failure).errorInfo.code)
    }
}
