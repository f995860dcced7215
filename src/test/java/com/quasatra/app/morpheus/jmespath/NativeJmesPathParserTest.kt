/*
 * Puts a single NativeJmesPathParser inside ChainedJmesPathParser, the chain the engine evaluates
 * rules with. Results are compared to JsonElements parsed from text, so equality follows
 * kotlinx.serialization. The tests cover the suspend entry, then synchronous core syntax, then
 * built-in and extension functions, then error propagation and fallback using a parser that always
 * throws.
 */
package com.quasatra.app.morpheus.jmespath

import com.quasatra.app.morpheus.jmespath.parser.ChainedJmesPathParser
import com.quasatra.app.morpheus.jmespath.parser.JmesPathParser
import com.quasatra.app.morpheus.jmespath.parser.NativeJmesPathParser
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The engine's in-process JMESPath parser, through the chain the engine evaluates rules with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NativeJmesPathParserTest {

    /**
     * With one parser in the chain, any error it raises is the one the chain rethrows.
     */
    private val parser = ChainedJmesPathParser(listOf(NativeJmesPathParser()))

    /**
     * Expected values are parsed the same way as the input.
     */
    private fun j(text: String): JsonElement = Json.parseToJsonElement(text)

    private fun eval(input: String, rule: String): JsonElement = parser.syncEvaluate(j(input), rule)

    /**
     * Three products with integer and decimal prices, empty and non-empty tags, and one sold-out
     * entry.
     */
    private val shop = """{"shop":{"name":"Demo","products":[
        {"id":1,"title":"Tea","price":120,"tags":["hot","new"],"soldOut":false},
        {"id":2,"title":"Cake","price":80,"tags":[],"soldOut":true},
        {"id":3,"title":"Juice","price":95.5,"tags":["cold"],"soldOut":false}]}}"""

    @Test
    fun evaluatesRuleThroughCoroutineEntry() = runBlocking {
        // Prices above 90 are Tea 120 and Juice 95.5; sort(@) then orders the titles
        // alphabetically.
        val result = parser.evaluate(j(shop), "shop.products[?price > `90`].title | sort(@)")
        assertEquals(j("""["Juice","Tea"]"""), result)
    }

    @Test
    fun projectionsSlicesAndMultiSelect() {
        assertEquals(j("[1,2,3]"), eval(shop, "shop.products[*].id"))
        // A step of -1 reverses the list.
        assertEquals(j("[3,2,1]"), eval(shop, "shop.products[::-1].id"))
        // The first [] flattens the products and the second flattens each tag list, so Cake's
        // empty list adds nothing.
        assertEquals(j("""["hot","new","cold"]"""), eval(shop, "shop.products[].tags[]"))
        assertEquals(j("""{"n":"Demo","first":"Tea"}"""), eval(shop, "shop.{n: name, first: products[0].title}"))
        // A filter on soldOut alone keeps only Cake.
        assertEquals(j("""["Cake"]"""), eval(shop, "shop.products[?soldOut].title"))
        assertEquals(j("""["Tea","Juice"]"""), eval(shop, "shop.products[?!soldOut && length(tags) > `0`].title"))
        // A negative index counts from the end.
        assertEquals(j("\"Juice\""), eval(shop, "shop.products[-1].title"))
        // Ordering comparisons on non-numbers give null, so the filter keeps nothing.
        assertEquals(j("[]"), eval(shop, "shop.products[?title > `1`].id"))
        // A missing field and a field of a non-object are null, not errors.
        assertSame(JsonNull, eval(shop, "shop.missing.deeper"))
        // name is a string, so .first on it gives null.
        assertSame(JsonNull, eval(shop, "shop.name.first"))
    }

    @Test
    fun orAndPipeAndLiterals() {
        // A missing a is null, which is falsy, so || returns the right side.
        assertEquals(j("\"fallback\""), eval("{}", "a || 'fallback'"))
        // An empty array is falsy, so && returns it instead of 'x'.
        assertEquals(j("[]"), eval("""{"a":[]}""", "a && 'x'"))
        // The pipe applies [1] to [1,2], giving 2.
        assertEquals(j("2"), eval("""{"a":[[1,2],[3]]}""", "a[0] | [1]"))
        assertEquals(j("""{"k":[1]}"""), eval("{}", "`{\"k\":[1]}`"))
        // The escaped quote stays inside the raw string literal.
        assertEquals(j("\"it's\""), eval("{}", "'it\\'s'"))
    }

    @Test
    fun builtinAndExtensionFunctions() {
        // Cake has the lowest price, 80.
        assertEquals(j("\"Cake\""), eval(shop, "min_by(shop.products, &price).title"))
        // 120 + 80 + 95.5 = 295.5.
        assertEquals(j("295.5"), eval(shop, "sum(shop.products[*].price)"))
        assertEquals(j("5"), eval("{}", "add(`2`, `3`)"))
        // Adding a decimal and an integer gives the decimal 2.5.
        assertEquals(j("2.5"), eval("{}", "add(`1.5`, `1`)"))
        assertEquals(j("\"yes\""), eval("""{"n":3}""", "if_(is_odd(n), 'yes', 'no')"))
        // -4 is even and -3 is odd, so the sign does not change the result.
        assertEquals(j("false"), eval("""{"n":-4}""", "is_odd(n)"))
        assertEquals(j("true"), eval("""{"n":-3}""", "is_odd(n)"))
        // Groups thousands with commas and keeps the decimal part.
        assertEquals(j("\"1,234,567.5\""), eval("{}", "to_number_commas(`1234567.5`)"))
        assertEquals(j("\"TEA\""), eval(shop, "to_upper(shop.products[0].title)"))
        // Keeps first-seen order and drops the repeated 2.
        assertEquals(j("""[1,2,3]"""), eval("{}", "union(`[1,2]`, `[2,3]`)"))
        // Nested objects are merged key by key, not replaced.
        assertEquals(j("""{"a":{"x":1,"y":2}}"""), eval("{}", "deep_merge(`{\"a\":{\"x\":1}}`, `{\"a\":{\"y\":2}}`)"))
        // Picks the pair whose first element equals 2; 'z' is the default when none matches.
        assertEquals(j("\"b\""), eval("{}", "case(`2`, `[[1,\"a\"],[2,\"b\"]]`, 'z')"))
        // 'b' is in the list, so it is taken out, leaving "a,c".
        assertEquals(j("\"a,c\""), eval("{}", "to_split_toggle_string('a,b,c', ',', 'b')"))
        // The greatest common divisor of 12 and 18 is 6.
        assertEquals(j("6"), eval("{}", "gcd(`12`, `18`)"))
    }

    @Test
    fun errorsPropagateWhenEveryParserFails() {
        // A type error in a function argument, an unknown function and a syntax error all throw
        // out of the chain, after each parser in it has failed.
        assertThrows(JmesPathException::class.java) { eval("{}", "add('a', `1`)") }
        assertThrows(JmesPathException::class.java) { eval("{}", "no_such_fn(@)") }
        assertThrows(JmesPathException::class.java) { eval("{}", "a.[") }
        // A zero argument to gcd throws IllegalArgumentException, not JmesPathException.
        assertThrows(IllegalArgumentException::class.java) { eval("{}", "gcd(`0`, `3`)") }
    }

    @Test
    fun chainFallsBackToNextParserAndRethrowsLast() {
        // A parser whose evaluations always throw IllegalStateException("down").
        val failing = object : JmesPathParser<JsonElement> {
            override suspend fun initialize() {}
            override suspend fun cleanup() {}
            override suspend fun evaluate(inputJson: JsonElement?, rule: String?): JsonElement? = throw IllegalStateException("down")
            override fun syncEvaluate(inputJson: JsonElement?, rule: String?): JsonElement = throw IllegalStateException("down")
        }
        val chain = ChainedJmesPathParser(listOf(failing, NativeJmesPathParser()))
        // The first parser throws, the chain moves on, and the native parser returns 1.
        assertEquals(j("1"), chain.syncEvaluate(j("""{"a":1}"""), "a"))
        val error = assertThrows(IllegalStateException::class.java) {
            ChainedJmesPathParser(listOf(failing)).syncEvaluate(j("{}"), "a")
        }
        // The message is kept because the chain rethrows the last parser's own exception.
        assertEquals("down", error.message)
        // An empty chain also throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { ChainedJmesPathParser(emptyList()).syncEvaluate(j("{}"), "a") }
    }
}
