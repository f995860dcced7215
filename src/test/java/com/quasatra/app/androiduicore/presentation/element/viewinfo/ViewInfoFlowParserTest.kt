/*
 * Builds a ComponentState from inline JSON for one component and its template, then follows the
 * view-info flows of its elements to their first MappedViewInfo and checks the element infos those
 * carry. The component helper decodes the JSON into a DCReadComponentRelatedTypeRaw, runs a
 * ComponentMachine on the test's scope and waits for the machine's first non-null state. Next,
 * element builds the flow of one element, mapped awaits its mapped info, and children awaits each
 * child the same way. Every wait is capped at 5 seconds by withTimeout, and the scope is cancelled
 * after each test so that machines and flows stop.
 */
package com.quasatra.app.androiduicore.presentation.element.viewinfo

import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.ChildList
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.DynamicListContent
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.MappedViewInfo
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.ViewStateFlow
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.androiduicore.ui.element.leaf.DCTextInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCButtonInfo
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.infra.component.ComponentContext
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * How a component's elements are mapped from their data: a repeated element gets one child per
 * item of its mapped list (or of its data source, following it), each item's elements map from
 * their own item, a mode provider switches its children to the property sets of its mode, and a
 * rule that fails leaves the element as its config gives it.
 */
@RunWith(RobolectricTestRunner::class)
class ViewInfoFlowParserTest {

    /**
     * With SupervisorJob, one failing coroutine does not cancel the others. Dispatchers.Default
     * runs the machines and flows on a thread pool, so runBlocking on the test thread can wait for
     * them.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val appGlobal = AppGlobal(domain = "shop.example")

    @After
    fun tearDown() = scope.cancel()

    /**
     * Data holds each element's config and rules, content is the template's element tree, and
     * properties holds the named property sets. The template's area main has content root, so root
     * is the top element.
     */
    private fun component(data: String, content: String, properties: String = "{}"): ComponentState = runBlocking {
        val related = json.decodeFromString<DCReadComponentRelatedTypeRaw>(
            """{"component": {"schema": "s/2023-06/component", "_id": "c", "templateId": "t",
                 "data": $data, "properties": $properties},
                "deps": {"t": {"schema": "s/2023-06/template", "_id": "t", "areasTemplate": [["main"]],
                 "area": {"main": {"content": "root"}}, "content": $content}}}"""
        )
        val machine = ComponentMachine(ComponentContext(id = "page.c", appGlobal = appGlobal, config = related), scope)
        withTimeout(5_000) { getComponentStateFromPage(appGlobal, machine).filterNotNull().first() }
    }

    private fun ViewStateFlow.mapped(): MappedViewInfo = runBlocking {
        withTimeout(5_000) { flow.filterIsInstance<MappedViewInfo>().first() }
    }

    /**
     * Builds a new flow on every call, starting from an empty DynamicListContent.
     */
    private fun ComponentState.element(id: String) =
        getElementViewInfoFlow(scope, id, appGlobal, this, DynamicListContent(), null, null)

    /**
     * This template tree is shared by the list tests: root repeats card (items auto), and each
     * card is a row of a name text and a buy button.
     */
    private val listContent = """{"root": {"elementType": "Column", "content": "card", "items": "auto"},
        "card": {"elementType": "Row", "content": ["name", "buy"]},
        "name": {"elementType": "Text"}, "buy": {"elementType": "Button"}}"""

    /**
     * JsonPrimitive turns listRule into a quoted JSON string, escaping its quotes. The name
     * element takes its text from the item's title, and buy is visible unless the item is sold
     * out. The ${'$'} form writes a literal dollar sign into the raw string.
     */
    private fun itemsData(listRule: String) = """{"root": {"elementType": "Column", "dataMapping": ${JsonPrimitive(listRule)}},
        "name": {"elementType": "Text", "text": "static", "dataMapping": "{text: \"${'$'}item\".title}"},
        "buy": {"elementType": "Button", "text": "Buy", "dataMapping": "{visible: !(\"${'$'}item\".soldOut)}"}}"""

    /**
     * Throws ClassCastException if the element's childView is not a ChildList.
     */
    private fun MappedViewInfo.children() = (childView as ChildList).childList.map { it.mapped() }

    @Test
    fun repeatedElementHasOneChildPerMappedItemEachMappedFromItsItem() {
        // Worked example: the items Tea (soldOut false) and Cake (soldOut true) give two cards.
        // Their names are Tea and Cake, replacing the static text, and their buttons are visible
        // true and false.
        val state = component(itemsData("`[{\"title\": \"Tea\", \"soldOut\": false}, {\"title\": \"Cake\", \"soldOut\": true}]`"), listContent)

        val cards = state.element("root").mapped().children()
        val names = cards.map { (it.children()[0].mergedInfo as DCTextInfo).model?.text }
        val buttons = cards.map { (it.children()[1].mergedInfo as DCButtonInfo).model?.visible }

        assertEquals(listOf("Tea", "Cake"), names)
        assertEquals(listOf(true, false), buttons)
    }

    @Test
    fun listUnderDollarListKeyIsRepeatedAndANonListGivesNoChildren() {
        // A list under the $list key repeats the same way. A value there that is not a list, such
        // as the number 3, gives zero children and no error.
        val state = component(itemsData("{\"\$list\": `[{\"title\": \"A\"}]`}"), listContent)
        assertEquals(1, state.element("root").mapped().children().size)

        val none = component(itemsData("{\"\$list\": `3`}"), listContent)
        assertTrue(none.element("root").mapped().children().isEmpty())
    }

    @Test
    fun repeatedElementFollowsItsDataSource() = runBlocking {
        // Root's dataMapping returns $dp unchanged, so its items come straight from the cart.items
        // data source.
        val data = """{"root": {"elementType": "Column", "dataSource": "cart.items", "dataMapping": "\"${'$'}dp\""},
            "name": {"elementType": "Text", "dataMapping": "{text: \"${'$'}item\".title}"}}"""
        val state = component(data, listContent)
        appGlobal.innerDataStore.setData("cart.items", JsonArray(listOf(buildJsonObject { put("title", "Tea") })))
        val root = state.element("root")

        // Waiting for exactly one child first confirms that the initial data was picked up before
        // the data changes.
        withTimeout(5_000) {
            root.flow.filterIsInstance<MappedViewInfo>().first { (it.childView as? ChildList)?.childList?.size == 1 }
        }
        // Replacing cart.items with two items must make the same flow emit again with two
        // children, without the flow being rebuilt.
        appGlobal.innerDataStore.setData(
            "cart.items",
            JsonArray(listOf(buildJsonObject { put("title", "Tea") }, buildJsonObject { put("title", "Jam") })),
        )
        val two = withTimeout(5_000) {
            root.flow.filterIsInstance<MappedViewInfo>().first { (it.childView as? ChildList)?.childList?.size == 2 }
        }

        // The second card's first child is the name text, which is mapped from the new item Jam.
        assertEquals("Jam", (two.children()[1].children()[0].mergedInfo as DCTextInfo).model?.text)
    }

    @Test
    fun modeProviderAppliesThePropertySetsOfItsModeToItsChildren() {
        val content = """{"root": {"elementType": "Row", "content": ["label"]}, "label": {"elementType": "Text"}}"""
        // Root is a mode provider set to mode sale. Label's modeModifier for sale names the
        // property set saleText, which is defined in properties, and whose text replaces Regular.
        val data = """{"root": {"elementType": "Row", "mode": "sale", "modeProviderDef": {"isModeProvider": true, "modes": {"sale": {}}}},
            "label": {"elementType": "Text", "text": "Regular", "modeModifier": {"sale": {"properties": ["saleText"]}}}}"""
        val properties = """{"saleText": {"elementType": "Text", "text": "On sale"}}"""
        val state = component(data, content, properties)

        val label = state.element("root").mapped().children().single()

        assertEquals("On sale", (label.mergedInfo as DCTextInfo).model?.text)
    }

    @Test
    fun failingRuleLeavesTheElementAsItsConfigGivesIt() {
        val content = """{"root": {"elementType": "Text"}}"""
        // The test expects this rule to fail. The flow must still emit, keeping the text static
        // that the config gives.
        val state = component("""{"root": {"elementType": "Text", "text": "static", "dataMapping": "no_such_function(@)"}}""", content)

        val root = state.element("root").mapped()

        assertEquals("static", (root.mergedInfo as DCTextInfo).model?.text)
    }
}
