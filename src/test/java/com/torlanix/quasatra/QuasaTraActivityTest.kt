package com.torlanix.quasatra

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.router.args.QuasaTraActivityArgs
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildQuasaTraRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A design-cloud page as the app opens it (the QuasaTraActivity route with the page's URL), served
 * by the stand-in server: a tap on a product card's "Add to cart" runs the page's cart action,
 * which the app's registered action takes to its add-to-cart, and the product is in the stand-in's
 * cart. A page whose component has an extension shows what the extension sets, once the
 * component's processor has run its extension parser.
 */
@RunWith(RobolectricTestRunner::class)
class QuasaTraActivityTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    private fun open(url: String): QuasaTraActivity {
        NyRouteDestinations.buildQuasaTraRoute(QuasaTraActivityArgs(url)).navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(QuasaTraActivity::class.java, intent).setup().get()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(activity: QuasaTraActivity): List<SemanticsNode> {
        val root = findRoot(activity.window.decorView)!!
        root.measureAndLayoutForTest()
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    }

    private fun findRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The first clickable node after the text [name] (its card's button: the cards are drawn one after another). */
    private fun List<SemanticsNode>.buttonAfter(name: String): SemanticsNode? {
        val at = indexOfFirst { name in it.texts() }
        return if (at < 0) null else drop(at + 1).firstOrNull { SemanticsActions.OnClick in it.config }
    }

    @Test
    fun tapOnAddToCartRunsTheAppsAddToCartForTheProduct() {
        val activity = open("https://${NyConfigV2.getSiteDomain()}/page/home")
        await { nodes(activity).buttonAfter("Ceramic mug") != null }

        nodes(activity).buttonAfter("Ceramic mug")!!.config[SemanticsActions.OnClick].action!!.invoke()

        // The mug's one SKU, once (the product has no spec to choose).
        await { server.state.cartCount > 0 }
        assertEquals(mapOf(200101L to 1), server.state.cart.toMap())
    }

    @Test
    fun servedPageWithAnExtensionShowsWhatTheExtensionSets() {
        val activity = open("https://${NyConfigV2.getSiteDomain()}/member-picks")
        val title = "${server.data.shopName} members' picks"

        await { nodes(activity).any { title in it.texts() } }

        assertTrue(nodes(activity).none { "Today's picks" in it.texts() })
    }
}
