/*
 * Builds one Compose screen in a Robolectric activity with three links, each wrapping a text. It
 * then reads the root's merged semantics tree, finds each link by its text and fires its click
 * action. Anchor clicks and navigations are recorded in two lists, through the anchor-listener
 * composition local and the navigator callback, so the assertions check those calls and not any
 * scroll or screen change. The main looper is idled after setContent so composition has run before
 * the tree is read, and again after the clicks so posted work lands before the assertions.
 */
package com.quasatra.app.androiduicore.presentation.hoc.href

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import com.quasatra.app.androiduicore.presentation.context.LocalNavigationContext
import com.quasatra.app.androiduicore.presentation.context.NavigationContext
import com.quasatra.app.androiduicore.presentation.navigation.DefaultNavigator
import com.quasatra.app.androiduicore.presentation.navigation.NavigationInfo
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.component.LocalStickyHeaderStateList
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.StickyHeaderState
import com.quasatra.app.morpheus.model.valueobject.HRefTarget
import com.quasatra.app.morpheus.model.valueobject.HrefModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Links of page elements: a "#key" link scrolls its anchor container to that anchor below the
 * enclosing sticky headers, an http link goes to the screen's navigation, any other value is no
 * link at all.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DCHrefTest {

    /**
     * Minimal link model: only the href value varies, and the target is always null.
     */
    private data class Href(override val hrefValue: String?) : HrefModel {
        override val hrefTarget: HRefTarget? = null
    }

    @Test
    fun anchorLinkScrollsBelowStickyHeadersAndHttpLinkNavigates() {
        // Records every (anchor key, header height) pair the anchor listener receives, in click
        // order.
        val anchors = mutableListOf<Pair<String, Float>>()
        // Collects whatever the navigator's callback receives; any extra entry or different URL
        // breaks the equality assertion below.
        val navigated = mutableListOf<NavigationInfo?>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The navigator gets "shop.example" as its host, the same host the http link below uses.
        val navigation = NavigationContext(DefaultNavigator(NavHostController(activity), "shop.example") { navigated += it })
        activity.setContent {
            // Two sticky headers of 48 and 12 are provided, so the anchor link is expected to
            // report 48 + 12 = 60 as the height to scroll under.
            CompositionLocalProvider(
                LocalAnchorListener provides { key, headerHeight -> anchors += key to headerHeight },
                LocalStickyHeaderStateList provides listOf(mutableStateOf(StickyHeaderState(48)), mutableStateOf(StickyHeaderState(12))),
                LocalNavigationContext provides navigation,
            ) {
                Column {
                    DCHref(Href("#intro")) { Text("to intro") }
                    DCHref(Href("https://shop.example/page/sale")) { Text("to sale") }
                    // A mailto value is neither "#key" nor http, so this element is expected to
                    // have no click action.
                    DCHref(Href("mailto:shop@example.com")) { Text("no link") }
                }
            }
        }
        // Runs pending main-looper work so the composition exists before its semantics are read.
        shadowOf(Looper.getMainLooper()).idle()
        // With merging on, each Text's text sits on the clickable node of its DCHref, which is
        // what clickAction searches. If no RootForTest is found under the decor view, the !!
        // throws.
        val nodes = findRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

        click(nodes, "to intro")
        click(nodes, "to sale")
        // Flushes anything the clicks posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()

        // Only the anchor link reached the listener, with the key given without its "#" and with
        // the summed header height.
        assertEquals(listOf("intro" to 60f), anchors)
        assertEquals(listOf(NavigationInfo("https://shop.example/page/sale")), navigated)
        // Null means the node has no OnClick semantics at all.
        assertNull(clickAction(nodes, "no link"))
    }

    /**
     * Takes the first node whose Text list holds an exact match, throwing NoSuchElementException
     * if there is none. It returns null when that node has no OnClick.
     */
    private fun clickAction(nodes: List<SemanticsNode>, text: String) = nodes
        .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        .config.getOrNull(SemanticsActions.OnClick)

    /**
     * Throws a NullPointerException if the node has no click action or the action has no lambda.
     */
    private fun click(nodes: List<SemanticsNode>, text: String) {
        clickAction(nodes, text)!!.action!!.invoke()
    }

    /**
     * Depth-first search of the view tree that returns the first view implementing RootForTest;
     * leaf views that are not roots give null.
     */
    private fun findRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }
}
