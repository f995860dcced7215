/*
 * Decodes a small Attrs holder whose fields each use one of the engine's custom serializers, so
 * every union form can be read from one-key JSON objects. It covers sizes given as px strings,
 * bare numbers, percents, "auto" or other values; string-or-list mappings; items lists or "auto";
 * display as a string or a number; and enums with unknown values. Fields left out of the JSON keep
 * Attrs' defaults.
 */
package com.quasatra.app.morpheus.misc

import com.quasatra.app.morpheus.misc.serializetion.DisplayPropSerializer
import com.quasatra.app.morpheus.misc.serializetion.ItemsSerializer
import com.quasatra.app.morpheus.misc.serializetion.SafeExpendEnumSerializer
import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.valueobject.AutoSizeUnit
import com.quasatra.app.morpheus.model.valueobject.DisplayProp
import com.quasatra.app.morpheus.model.valueobject.FillDisplayProp
import com.quasatra.app.morpheus.model.valueobject.FixDisplayProp
import com.quasatra.app.morpheus.model.valueobject.Items
import com.quasatra.app.morpheus.model.valueobject.PercentSizeUnit
import com.quasatra.app.morpheus.model.valueobject.PixelSizeUnit
import com.quasatra.app.morpheus.model.valueobject.SizeUnit
import com.quasatra.app.morpheus.model.valueobject.UnknownSizeUnit
import kotlinx.serialization.Serializable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The page description's union-typed values, read by the engine's serializers as an element's
 * attributes are.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PageValueSerializersTest {

    /**
     * The constant names are lower case so they match the JSON strings "row" and "column" exactly.
     */
    @Serializable
    enum class Direction { row, column }

    /**
     * Wraps the generated enum serializer so that an unknown value reads as null instead of
     * throwing.
     */
    object DirectionSerializer : SafeExpendEnumSerializer<Direction>(Direction.serializer())

    /**
     * The defaults apply when a key is absent, so each read sets only the field under test.
     */
    @Serializable
    data class Attrs(
        @Serializable(with = SizeUnitSerializer::class) val basis: SizeUnit = AutoSizeUnit,
        @Serializable(with = StringUnionSerializer::class) val dataMapping: List<String>? = null,
        @Serializable(with = ItemsSerializer::class) val items: Items = Items.Unknown,
        @Serializable(with = DisplayPropSerializer::class) val display: DisplayProp? = null,
        @Serializable(with = DirectionSerializer::class) val direction: Direction? = null,
    )

    /**
     * Uses the engine's shared json instance, not a default Json.
     */
    private fun read(text: String): Attrs = json.decodeFromString(Attrs.serializer(), text)

    @Test
    fun sizeUnitsInEveryForm() {
        assertEquals(PixelSizeUnit(12.0), read("""{"basis":"12px"}""").basis)
        /**
         * A bare number is read as pixels.
         */
        assertEquals(PixelSizeUnit(7.5), read("""{"basis":7.5}""").basis)
        assertEquals(PercentSizeUnit(50), read("""{"basis":"50%"}""").basis)
        assertEquals(AutoSizeUnit, read("""{"basis":"auto"}""").basis)
        // A quoted number without a unit, and any non-primitive, is not a length the engine reads.
        assertEquals(UnknownSizeUnit, read("""{"basis":"12"}""").basis)
        assertEquals(UnknownSizeUnit, read("""{"basis":{"v":1}}""").basis)
        // Written back in the form it was read in.
        assertEquals(PercentSizeUnit(50), read(json.encodeToString(Attrs.serializer(), Attrs(PercentSizeUnit(50)))).basis)
    }

    @Test
    fun unionsListsAndEnums() {
        // A single string becomes a one-item list.
        assertEquals(listOf("a"), read("""{"dataMapping":"a"}""").dataMapping)
        // Non-string entries are dropped: ["a",1,"b"] becomes ["a","b"].
        assertEquals(listOf("a", "b"), read("""{"dataMapping":["a",1,"b"]}""").dataMapping)
        // A bare number is neither form, so the field reads as null.
        assertNull(read("""{"dataMapping":3}""").dataMapping)

        assertEquals(Items.Dynamic, read("""{"items":"auto"}""").items)
        assertEquals(Items.Static(listOf("x", "y")), read("""{"items":["x","y",2]}""").items)
        // Any string other than "auto" is Unknown.
        assertEquals(Items.Unknown, read("""{"items":"some"}""").items)

        // Any string means fill; a number is a fixed count, cut to a whole number.
        assertEquals(FillDisplayProp, read("""{"display":"whatever"}""").display)
        // 3.9 becomes 3.
        assertEquals(FixDisplayProp(3), read("""{"display":3.9}""").display)

        // An enum value the app does not know yet reads as null instead of failing the page.
        assertEquals(Direction.row, read("""{"direction":"row"}""").direction)
        assertNull(read("""{"direction":"diagonal"}""").direction)
    }
}
