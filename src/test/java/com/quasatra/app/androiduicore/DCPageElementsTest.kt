/*
 * Renders a page URL inside a Robolectric ComponentActivity through the QuasaTra composable, then
 * polls the Compose semantics tree until a condition the test gives holds, and checks the texts
 * found there. Each test starts its own ShopServer in the @Before method and stops it in @After.
 * The app object uses the same host and locale as the page URLs the test shows.
 */
package com.quasatra.app.androiduicore

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.quasatra.app.androiduicore.presentation.DCAppViewModel
import com.quasatra.app.androiduicore.presentation.context.IconFontFamily
import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.model.ServerConfig
import com.torlanix.stub.server.ShopServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A served page through the engine's entry (DCAppViewModel and QuasaTra): the component its area
 * places is fetched, and its elements are mapped from their data and drawn.
 */
@RunWith(RobolectricTestRunner::class)
class DCPageElementsTest {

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

    /** Shows [url] and waits until [ready] holds of the screen's semantics nodes. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun show(url: String, ready: (List<SemanticsNode>) -> Boolean): List<SemanticsNode> {
        // Robolectric's setup() takes the activity through create, start and resume, so setContent
        // composes on an activity that is already showing.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = DCAppViewModel(app, url)
        activity.setContent {
            QuasaTra(viewModel, iconFontFamily = IconFontFamily.create(null, emptyMap()), navigate = {})
        }
        // The wait is capped at 15 seconds of wall-clock time. If ready never holds, the last
        // nodes seen are returned, and the assertions print their texts.
        val deadline = System.currentTimeMillis() + 15_000
        var nodes = emptyList<SemanticsNode>()
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val root = findRoot(activity.window.decorView)!!
            // Lays out what changed, so that lazily shown elements see their place on screen.
            root.measureAndLayoutForTest()
            // With mergingEnabled = false, each node keeps its own Text, so texts are not folded
            // into a merged parent.
            nodes = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            if (ready(nodes)) break
            Thread.sleep(20)
        }
        return nodes
    }

    /**
     * Searches the view tree depth-first and returns the first Compose root found, or null if none
     * is attached.
     */
    private fun findRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Gives the node's texts, or an empty list when the node has no Text property. The list form
     * below flattens these in tree order.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun List<SemanticsNode>.texts() = flatMap { it.texts() }

    @Test
    fun servedPageShowsTheElementsOfItsComponent() {
        // The page counts as ready once the price NT$180 shows. The other texts are then checked
        // against that same snapshot.
        val texts = show("https://shop.example/zh-TW/page/home") { nodes -> "NT\$180" in nodes.texts() }.texts()

        assertTrue("$texts", "SampleShop picks" in texts)
        assertTrue("$texts", listOf("Cotton T-shirt", "Linen shirt", "Ceramic mug", "Storage box", "Green tea, 20 bags").all { it in texts })
        assertTrue("$texts", "NT\$390" in texts && "NT\$1290" in texts)
    }
}
