/*
 * Builds component, page, scaffold-item and scaffold machines directly, with no event bus, all
 * sharing one AppGlobal. The first test shows that a component settles as Ready only when it has a
 * config, and otherwise as Fetching. The second stacks two page bodies in a ScaffoldContext and
 * removes the top one: the page below becomes the top, and the removed page loses its component
 * references. The third dispatches ScaffoldEvents to a ScaffoldMachine to create a view, create,
 * show and hide its dialogs together, and destroy the view.
 */
package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.infra.component.ComponentContext
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.component.ComponentState
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import com.quasatra.app.morpheus.machine.infra.page.PageRelatedContext
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldContext
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemState
import com.quasatra.app.morpheus.model.ScaffoldEvent
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ContentIdType
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemContext
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import com.quasatra.app.morpheus.model.aggregate.DCComponentRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.raw.Scaffold
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The body stack of the scaffold: pages pile up, and closing the top one brings back the one below. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScaffoldContextTest {
    private val global = AppGlobal()

    /**
     * With withConfig false the component has no config, which decides the state it settles in.
     */
    private fun component(id: String, withConfig: Boolean) = ComponentMachine(
        ComponentContext(
            id = id, appGlobal = global,
            config = if (withConfig) DCReadComponentRelatedTypeRaw(component = DCComponentRaw("1", id)) else null,
        )
    )

    /**
     * Component references are keyed "<pageId>.<componentId>", for example "home.banner".
     */
    private fun body(pageId: String, vararg components: ComponentMachine): ScaffoldItemMachine {
        val page = PageMachine(
            PageRelatedContext(id = pageId, appGlobal = global, systemChannel = "SYSTEM", pageId = pageId,
                componentRefs = components.associateBy { "$pageId.${it.context.id}" }.toMutableMap())
        )
        // The item is given the page through applyContentRef, so context.pageContentRef is that
        // PageMachine.
        return ScaffoldItemMachine(ScaffoldItemContext(id = "body.$pageId", appGlobal = global, contentIdType = ContentIdType.PageId))
            .also { it.applyContentRef(page) }
    }

    /**
     * Skips the transient Initializing and Checking states and returns the first settled one,
     * failing after 5 s.
     */
    private suspend fun ComponentMachine.settled() = withTimeout(5_000) {
        machineState.first { it != ComponentState.Initializing && it != ComponentState.Checking }
    }

    @Test
    fun componentIsReadyOnlyWithItsConfig() = runBlocking {
        assertEquals(ComponentState.Ready, component("c1", true).settled())
        assertEquals(ComponentState.Fetching, component("c2", false).settled())
    }

    @Test
    fun closingTheTopPageDestroysItAndBringsBackThePageBelow() = runBlocking {
        val scaffold = ScaffoldContext(id = "s", appGlobal = global, initConfig = Scaffold(body = null))
        val home = body("home", component("banner", true))
        val detail = body("detail", component("gallery", true))
        // Bodies are added by a factory lambda. The order matters: "detail", added last, is the
        // top page and "home" is the previous one.
        scaffold.addBodyRef("home") { home }
        scaffold.addBodyRef("detail") { detail }
        assertSame(detail.context.pageContentRef, scaffold.getTopPageMachine(scaffold.bodyRefs))
        assertSame(home.context.pageContentRef, scaffold.getPreviousPageMachine(scaffold.bodyRefs))

        val detailPage = detail.context.pageContentRef!!
        // Removing the top body is expected to clear that page's componentRefs, which is why
        // detailPage was kept beforehand.
        scaffold.removeBodyRef("detail")

        assertSame(home.context.pageContentRef, scaffold.getTopPageMachine(scaffold.bodyRefs))
        assertTrue(detailPage.context.componentRefs.isEmpty())
        // The page below is untouched and keeps its single component, "home.banner".
        assertEquals(1, home.context.pageContentRef!!.context.componentRefs.size)
    }

    @Test
    fun scaffoldOpensAndClosesViewsAndTogglesABodysDialogsTogether() = runBlocking {
        val machine = ScaffoldMachine(ScaffoldContext(id = "s", appGlobal = global, initConfig = Scaffold(body = null)))
        // A created view is Shown at once; first() reads the item's current state.
        machine.dispatchEvent(ScaffoldEvent.CreateView(id = "home", contentId = "p1", path = null))
        assertEquals(ScaffoldItemState.Shown, machine.context.bodyRefs["home"]!!.machineState.first())

        // Dialogs are created Hidden, one per tag, in the tags' order.
        machine.dispatchEvent(ScaffoldEvent.CreateBodyDialogs(id = "home", dialogTags = listOf("coupon", "notice")))
        val dialogs = machine.context.dialogRef["home"]!!
        assertEquals(listOf(ScaffoldItemState.Hidden, ScaffoldItemState.Hidden), dialogs.map { it.machineState.first() })
        // Show and hide act on every dialog of the body named by id at once.
        machine.dispatchEvent(ScaffoldEvent.ShowBodyDialogs(id = "home"))
        assertEquals(listOf(ScaffoldItemState.Shown, ScaffoldItemState.Shown), dialogs.map { it.machineState.first() })
        machine.dispatchEvent(ScaffoldEvent.HideBodyDialogs(id = "home"))
        assertEquals(listOf(ScaffoldItemState.Hidden, ScaffoldItemState.Hidden), dialogs.map { it.machineState.first() })

        // DestroyView takes bodyId, not id, and leaves bodyRefs empty.
        machine.dispatchEvent(ScaffoldEvent.DestroyView(bodyId = "home"))
        assertTrue(machine.context.bodyRefs.isEmpty())
    }
}
