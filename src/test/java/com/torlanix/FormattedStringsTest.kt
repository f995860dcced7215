/*
 * Reads every Kotlin and Java source under src/main/java and finds calls that format a string
 * resource. `uses` collects each one as a `Use` carrying the resource name, the number of
 * arguments passed and the text span of the call. `capacity` counts the arguments a resource's
 * text can take, read from every strings*.xml under src/main/res. The test keeps the largest
 * argument count per name and skips any name also referenced outside a formatting span. It fails
 * with "name takes N: text" for each string that holds fewer specifiers than its callers pass.
 */
package com.torlanix

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

/**
 * Each string resource that the code formats holds a format specifier for each argument its callers
 * pass (the most that any caller passes), so that no computed value is dropped from the text. Formatted
 * are getString(R.string.x, args) and stringResource(R.string.x, args), String.format(getString(R.string.x), args),
 * getString(R.string.x).format(args), and a value read by getString(R.string.x) and then formatted
 * (format, formatWithSpans, String.format). A string that the code also reads without formatting is left
 * out: a specifier would show in those texts.
 */
class FormattedStringsTest {

    /**
     * `span` is the range of source text that the use covers; an `R.string` reference inside it
     * counts as formatted, not plain.
     */
    private class Use(val name: String, val args: Int, val span: IntRange)

    /**
     * Group 1 is the resource name. The pattern accepts a bare `R.string.x`, a package-qualified
     * one, or a named argument `id = R.string.x`.
     */
    private val resRef = Regex("""^(?:id\s*=\s*)?(?:[\w.]+\.)?R\.string\.(\w+)$""")
    private val call = Regex("""\b(?:getString|stringResource)\s*\(""")
    private val readThenFormat = Regex(
        """\b(\w+)\s*(?::\s*String\??)?\s*=\s*(?:[\w@]+(?:\(\))?\s*\.\s*)*(?:getString|stringResource)\s*\(\s*(?:[\w.]+\.)?R\.string\.(\w+)\s*\)\s*[;\n]""",
    )
    /**
     * Group 1 is an explicit argument index such as the 2 in %2$s, and group 2 is the conversion
     * letter.
     */
    private val specifier = Regex("""%(?:(\d+)\$)?[-#+ 0,(]*\d*(?:\.\d+)?([a-zA-Z%])""")

    /** The top-level arguments of the call whose "(" is at [open], and the index of its ")". */
    private fun arguments(text: String, open: Int): Pair<List<String>, Int>? {
        /**
         * Scanning starts on the "(" itself, so depth becomes 1 there, and only commas at depth 1
         * split arguments. Quoted text is skipped to its closing quote, with a backslash skipping
         * the next character. For example, `f(a, g(b, c), "x,y")` yields three arguments. If the
         * brackets never close, the result is null.
         */
        var depth = 0
        var start = open + 1
        val args = mutableListOf<String>()
        var i = open
        while (i < text.length) {
            when (text[i]) {
                '"', '\'' -> {
                    val quote = text[i]
                    i++
                    while (i < text.length && text[i] != quote) i += if (text[i] == '\\') 2 else 1
                }
                '(', '[', '{' -> depth++
                ')', ']', '}' -> if (--depth == 0) {
                    args += text.substring(start, i)
                    // Blank pieces are dropped, so `f()` gives no arguments and a trailing comma
                    // adds none.
                    return args.map { it.trim() }.filter { it.isNotEmpty() } to i
                }
                ',' -> if (depth == 1) {
                    args += text.substring(start, i)
                    start = i + 1
                }
            }
            i++
        }
        return null
    }

    private fun uses(text: String): List<Use> {
        val uses = mutableListOf<Use>()
        call.findAll(text).forEach { m ->
            val (args, end) = arguments(text, m.range.last) ?: return@forEach
            val name = args.firstOrNull()?.let { resRef.find(it) }?.groupValues?.get(1) ?: return@forEach
            val extra = args.drop(1)
            // A spread array or an Object[] hides the real argument count, so that call is not
            // counted.
            if (extra.any { it.startsWith("*") || it.contains("Object[]") }) return@forEach
            if (extra.isNotEmpty()) {
                uses += Use(name, extra.size, m.range.first..end)
            } else {
                // With only the resource id passed, the use counts when `.format(` directly
                // follows the closing ")". For example, `getString(R.string.x).format(a, b)`
                // counts 2.
                Regex("""^\s*\.format\s*\(""").find(text.substring(end + 1))?.let { format ->
                    arguments(text, end + format.range.last + 1)?.let { uses += Use(name, it.first.size, m.range.first..end) }
                }
            }
        }
        // The resource call may be the first argument of `String.format`, or the second after a
        // Locale; every argument after it counts. For example, `String.format(Locale.US,
        // getString(R.string.x), a)` gives index 1 and 3 - 1 - 1 = 1.
        Regex("""\bString\.format\s*\(""").findAll(text).forEach { m ->
            val (args, end) = arguments(text, m.range.last) ?: return@forEach
            args.take(2).forEachIndexed { index, arg ->
                val inner = call.find(arg) ?: return@forEachIndexed
                // Only an argument that is the call itself counts, not one such as
                // `getString(...).trim()`.
                if (!arg.endsWith(")")) return@forEachIndexed
                val innerArgs = arguments(arg, inner.range.last)?.first ?: return@forEachIndexed
                // If the inner call has anything other than a single `R.string` argument, this
                // whole `String.format` is skipped.
                val name = innerArgs.singleOrNull()?.let { resRef.find(it) }?.groupValues?.get(1) ?: return@forEach
                uses += Use(name, args.size - index - 1, m.range.first..end)
                return@forEach
            }
        }
        // Matches `val s = ...getString(R.string.x)` ending in ";" or a newline. It then looks
        // within the next 1500 characters for `s.format(`, `s.formatWithSpans(` or
        // `String.format([locale,] s,`, and takes whichever comes first.
        readThenFormat.findAll(text).forEach { m ->
            val (value, name) = m.destructured
            val after = text.substring(m.range.last + 1, minOf(text.length, m.range.last + 1500))
            val member = Regex("""\b$value\s*\.\s*(?:format|formatWithSpans)\s*\(""").find(after)
            val format = Regex("""\bString\.format\s*\((?:\s*[\w.]*[Ll]ocale[\w.()]*\s*,)?\s*$value\s*,""").find(after)
            val first = listOfNotNull(member, format).minByOrNull { it.range.first } ?: return@forEach
            // The "(" is located in the whole text as the start of the searched window, plus the
            // match's offset inside it, plus the "(" position inside the match.
            val open = m.range.last + 1 + first.range.first + first.value.indexOf('(')
            val args = arguments(text, open)?.first ?: return@forEach
            // In the member form, every argument counts. In `String.format`, the string itself and
            // a first argument mentioning "ocale" are subtracted. The span covers only the
            // assignment.
            uses += Use(name, if (first == member) args.size else args.size - 1 - (if (args[0].contains("ocale")) 1 else 0), m.range)
        }
        return uses
    }

    /** How many arguments [text] takes: its highest argument index, or its count of plain specifiers. */
    private fun capacity(text: String): Int {
        // Indexed specifiers count by their index, and plain ones are numbered in order; %% and %n
        // take no argument. For example, "%s %d" gives 2, and "%2$s %1$s" gives 2.
        var plain = 0
        var most = 0
        specifier.findAll(text).filter { it.groupValues[2] != "%" && it.groupValues[2] != "n" }.forEach {
            most = maxOf(most, it.groupValues[1].toIntOrNull() ?: ++plain)
        }
        return most
    }

    @Test
    fun everyFormattedStringHoldsASpecifierForEachArgument() {
        // Maps each resource name to its raw text; when a name appears in several files, the file
        // walked last wins.
        val strings = File("src/main/res").walk().filter { it.name.startsWith("strings") && it.extension == "xml" }
            .flatMap { Regex("""<string\s+name="(\w+)"[^>]*>(.*?)</string>""", RegexOption.DOT_MATCHES_ALL).findAll(it.readText()) }
            .associate { it.groupValues[1] to it.groupValues[2] }
        val sources = File("src/main/java").walk().filter { it.extension == "kt" || it.extension == "java" }.map { it.readText() }.toList()
        val uses = sources.map { it to uses(it) }
        // Names referenced anywhere in a file outside every formatting span of that file; the test
        // treats such strings as read plainly.
        val readPlain = uses.flatMap { (text, found) ->
            Regex("""R\.string\.(\w+)\b""").findAll(text)
                .filter { ref -> found.none { ref.range.first in it.span } }
                .map { it.groupValues[1] }.toList()
        }.toSet()
        // For each name, the most arguments any single use passes.
        val needed = uses.flatMap { it.second }.groupBy { it.name }.mapValues { (_, u) -> u.maxOf { it.args } }

        // Only names defined in the resources and never read plainly are checked.
        val dropping = needed.filter { (name, args) -> name in strings && name !in readPlain && capacity(strings.getValue(name)) < args }
            .map { (name, args) -> "$name takes $args: ${strings[name]}" }.sorted()
        assertEquals(emptyList<String>(), dropping)
    }
}
