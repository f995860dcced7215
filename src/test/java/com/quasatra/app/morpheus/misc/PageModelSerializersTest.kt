/*
 * Decodes page-description JSON with the engine's shared json instance and checks which node or
 * element class each entry becomes. For content nodes the class follows the keys: content as a
 * list, a string or an object; items; componentId. For element configurations it follows
 * elementType. Unknown types and malformed nodes become null entries or fallback classes instead
 * of throwing.
 */
package com.quasatra.app.morpheus.misc

import com.quasatra.app.morpheus.misc.serializetion.ElementModelSerializer
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.aggregate.DCTemplateRaw
import com.quasatra.app.morpheus.model.valueobject.CarouselSlotNode
import com.quasatra.app.morpheus.model.valueobject.ComponentNode
import com.quasatra.app.morpheus.model.valueobject.DCLeafNode
import com.quasatra.app.morpheus.model.valueobject.DistinctNode
import com.quasatra.app.morpheus.model.valueobject.DuplicateNode
import com.quasatra.app.morpheus.model.valueobject.HRefTarget
import com.quasatra.app.morpheus.model.valueobject.Items
import com.quasatra.app.morpheus.model.valueobject.LinkElementModel
import com.quasatra.app.morpheus.model.valueobject.SingleNode
import com.quasatra.app.morpheus.model.valueobject.UnSupportedElementModel
import com.quasatra.app.morpheus.model.valueobject.UnknownElementModel
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A template's content tree and its elements' configurations as the page description gives them:
 * each node's kind comes from its keys, each element's class from its type, and what can't be read
 * is dropped or kept as unknown instead of failing the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PageModelSerializersTest {

    @Test
    fun templateContentNodesByShape() {
        // The root node's list of child ids makes it a DistinctNode; the single child "title"
        // makes "wrap" a SingleNode.
        val template = json.decodeFromString(
            DCTemplateRaw.serializer(),
            """{"schema":"s/2023-06/template","_id":"t1","areasTemplate":[["a"]],"area":{"a":{"content":"root"}},
               "content":{
                 "root":{"elementType":"column","content":["title","list","card"]},
                 "title":{"elementType":"Text","name":"title","style":"s1"},
                 "wrap":{"elementType":"Box","content":"title"},
                 "list":{"elementType":"Row","content":"item","items":["i1","i2"]},
                 "auto":{"elementType":"Row","content":"item","items":"auto"},
                 "card":{"componentId":"c1","visible":false},
                 "banner":{"elementType":"Carousel","content":{"items":"slide"}},
                 "odd":{"elementType":"Spaceship"},
                 "bad":{"elementType":"Row","content":"item","items":[{"x":1}]}
               }}""",
        )
        val content = template.content
        assertEquals(listOf("title", "list", "card"), (content["root"] as DistinctNode).content)
        assertEquals("s1", (content["title"] as DCLeafNode).style)
        assertEquals("title", (content["wrap"] as SingleNode).content)
        // A list of items is Static, while the string "auto" becomes Dynamic.
        assertEquals(Items.Static(listOf("i1", "i2")), (content["list"] as DuplicateNode).items)
        assertEquals(Items.Dynamic, (content["auto"] as DuplicateNode).items)
        // componentId marks a component node, whatever other keys it has; visible here is false.
        assertFalse((content["card"] as ComponentNode).visible)
        // Carousel content given as an object with items makes a CarouselSlotNode.
        assertEquals("slide", (content["banner"] as CarouselSlotNode).content.items)
        // An element type the engine doesn't know, or a malformed node, is dropped.
        assertTrue(content.containsKey("odd") && content["odd"] == null)
        // "bad" has an items list holding an object, which cannot be read as ids, so the node
        // reads as null.
        assertNull(content["bad"])
        // Areas decode alongside the content map; area "a" points at "root".
        assertEquals("root", template.area["a"]?.content)
    }

    @Test
    fun elementConfigurationByType() {
        // ${'$'} writes a literal dollar sign into the raw string, so the key is "$ap", read into
        // actionPayload.
        val link = json.decodeFromString(
            ElementModelSerializer,
            """{"elementType":"Link","href":"/p/1","target":"_blank","clickEvents":["OPEN"],"${'$'}ap":{"id":1}}""",
        ) as LinkElementModel
        // "_blank" maps to HRefTarget.Blank.
        assertEquals(HRefTarget.Blank, link.target)
        assertEquals(listOf("OPEN"), link.clickEvents)
        assertEquals(JsonPrimitive(1), link.actionPayload?.get("id"))
        // An unknown elementType gives UnSupportedElementModel; no elementType at all gives
        // UnknownElementModel.
        assertTrue(json.decodeFromString(ElementModelSerializer, """{"elementType":"Spaceship"}""") is UnSupportedElementModel)
        assertTrue(json.decodeFromString(ElementModelSerializer, """{"name":"x"}""") is UnknownElementModel)
    }
}
