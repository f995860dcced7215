/*
 * Composes the engine's entry point for a page URL in a Robolectric activity. It waits for the
 * view model to leave its Processing state, then reads the test tags and texts of the Compose
 * semantics tree. The tags show which page and which areas were laid out, and the texts carry the
 * error code when the route lookup fails. Before each test, startUiAsNewProcess runs and then a
 * new ShopServer starts; the server is stopped after the test.
 */
package com.quasatra.app.androiduicore

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import com.quasatra.app.androiduicore.presentation.DCAppViewModel
import com.quasatra.app.androiduicore.presentation.context.IconFontFamily
import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.model.ServerConfig
import com.torlanix.startUiAsNewProcess
import com.torlanix.stub.server.ShopServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.PageUIState

/**
 * The engine's entry composable on a screen: the served page of a route is laid out by its areas
 * template; a path that is no route shows the error page with its code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuasaTraTest {

    private lateinit var server: ShopServer
    private val app = QuasaTraApp("shop.example", "zh-TW", ServerConfig(ServerType.Production))

    @Before
    fun startServer() {
        startUiAsNewProcess()
        server = ShopServer().startForApp()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun show(url: String): Pair<List<String>, List<String>> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = DCAppViewModel(app, url)
        activity.setContent {
            QuasaTra(viewModel, iconFontFamily = IconFontFamily.create(null, emptyMap()), navigate = {})
        }
        // Polls pageUIState in 10 ms steps for at most 10 seconds. After a timeout the screen is
        // read anyway, so a stuck load shows up as failed assertions on the tags rather than as a
        // hang.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.pageUIState.value is PageUIState.Processing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One more idle lets the composition catch up with the state that ended the loop before
        // the semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = findRoot(activity.window.decorView)!!
        val nodes = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        // Only nodes that carry a TestTag add to tags. Texts gathers every Text entry of every
        // node, unmerged, so nested texts each appear on their own.
        val tags = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        val texts = nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        return tags to texts
    }

    private fun findRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun servedPageIsLaidOutByItsAreas() {
        val (tags, _) = show("https://shop.example/zh-TW/page/home")

        assertTrue("$tags", "dc-page:home" in tags)
        // The area tag names area main together with its content root.
        assertTrue("$tags", "dc-area:main:root" in tags)
    }

    @Test
    fun pathThatIsNoRouteShowsTheErrorPageWithItsCode() {
        val (tags, texts) = show("https://shop.example/zh-TW/page/nowhere")

        // No tag with the dc-page: prefix means no page was laid out. The error code is only
        // checked as a substring of some text, so the wording around it can differ.
        assertTrue("$tags", tags.none { it.startsWith("dc-page:") })
        assertTrue("$texts", texts.any { "A:004.404" in it })
    }
}
