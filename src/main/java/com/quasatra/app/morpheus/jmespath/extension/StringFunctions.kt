/*
 * String functions for the JMESPath runtime. Arguments are read with Adapter.toString. A null
 * result ends most functions early with null, but some fall back to "" or ",". StringMapFunction
 * is a shared base for the one-argument functions: a subclass supplies only a String transform,
 * and the base does the reading and wrapping. Index arguments are clamped into the string's range,
 * so out-of-range numbers give empty or shortened results instead of exceptions. The regex
 * functions compile the given pattern on each call, and the split functions differ in how they
 * treat empty parts and a null input.
 */
package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument

/** substring(s, start, end?): characters from start up to (not including) end, both held within the string. */
class SubstringFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.STRING),
    ArgumentConstraints.typeOf(JmesPathType.NUMBER),
    ArgumentConstraints.listOf(0, 1, ArgumentConstraints.typeOf(JmesPathType.NUMBER))
) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val s = runtime.toString(arguments[0].value()) ?: return runtime.createNull()
        // toInt truncates, and coerceIn keeps start within 0..length, e.g. "hello" with start 10
        // becomes 5 and gives "".
        val start = (runtime.toNumber(arguments[1].value())?.toInt() ?: 0).coerceIn(0, s.length)
        // end is held within start..length, so an end before start gives "", e.g.
        // substring("hello", 3, 1) gives "".
        val end = (arguments.getOrNull(2)?.let { runtime.toNumber(it.value())?.toInt() } ?: s.length).coerceIn(start, s.length)
        return runtime.createString(s.substring(start, end))
    }
}

/**
 * The base for the single-string functions: it applies the transform passed by each subclass and
 * returns null when the argument cannot be read as a string.
 */
abstract class StringMapFunction(private val transform: (String) -> String) : BaseFunction(ArgumentConstraints.typeOf(JmesPathType.STRING)) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val s = runtime.toString(arguments[0].value()) ?: return runtime.createNull()
        return runtime.createString(transform(s))
    }
}

/**
 * Kotlin's lowercase and uppercase use the invariant locale, so the result does not depend on the
 * device's language.
 */
class ToLowerFunction : StringMapFunction({ it.lowercase() })
class ToUpperFunction : StringMapFunction({ it.uppercase() })
/**
 * trim removes leading and trailing characters for which Kotlin's isWhitespace is true.
 */
class TrimFunction : StringMapFunction({ it.trim() })

/** capitalize(s): first character upper case, the rest unchanged. */
class CapitalizeFunction : StringMapFunction({ s -> s.replaceFirstChar { it.uppercaseChar() } })

/** replace(s, old, new): every occurrence of old replaced (plain text). */
class ReplaceFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.STRING),
    ArgumentConstraints.typeOf(JmesPathType.STRING),
    ArgumentConstraints.typeOf(JmesPathType.STRING)
) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val s = runtime.toString(arguments[0].value()) ?: return runtime.createNull()
        val old = runtime.toString(arguments[1].value()) ?: return runtime.createNull()
        // A new value that cannot be read as a string counts as "", so the matches are deleted.
        val new = runtime.toString(arguments[2].value()) ?: ""
        // An empty old returns s unchanged, since "ab".replace("", "-") would put "-" between
        // every character and give "-a-b-".
        return runtime.createString(if (old.isEmpty()) s else s.replace(old, new))
    }
}

/** replace_regex(s, pattern, replacement): every match of the pattern replaced. */
class ReplaceRegexFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.STRING),
    ArgumentConstraints.typeOf(JmesPathType.STRING),
    ArgumentConstraints.typeOf(JmesPathType.STRING)
) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val s = runtime.toString(arguments[0].value()) ?: return runtime.createNull()
        val pattern = runtime.toString(arguments[1].value()) ?: return runtime.createNull()
        val replacement = runtime.toString(arguments[2].value()) ?: ""
        // Kotlin's Regex.replace reads $ and backslash in the replacement as group references and
        // escapes, e.g. "$1" inserts the first group.
        return runtime.createString(Regex(pattern).replace(s, replacement))
    }
}

/** match(s, pattern): whether the pattern is found in the string. */
class MatchFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.STRING),
    ArgumentConstraints.typeOf(JmesPathType.STRING)
) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val s = runtime.toString(arguments[0].value()) ?: return runtime.createNull()
        val pattern = runtime.toString(arguments[1].value()) ?: return runtime.createNull()
        // containsMatchIn finds a match anywhere in the string. Matching the whole string needs ^
        // and $ in the pattern.
        return runtime.createBoolean(Regex(pattern).containsMatchIn(s))
    }
}

/** split(s, separator): the parts as an array of strings. */
class SplitFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.STRING),
    ArgumentConstraints.typeOf(JmesPathType.STRING)
) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val s = runtime.toString(arguments[0].value()) ?: return runtime.createNull()
        val separator = runtime.toString(arguments[1].value()) ?: return runtime.createNull()
        // An empty separator gives one part per character, "abc" to ["a","b","c"], where split("")
        // would also add an empty string at each end.
        val parts = if (separator.isEmpty()) s.map { it.toString() } else s.split(separator)
        // With a non-empty separator, empty parts are kept, e.g. "a,,b" gives ["a","","b"].
        return runtime.createArray(parts.map { runtime.createString(it) })
    }
}

/** to_split_string(s, separator): like split, leaving out empty parts; a null string gives []. */
class ToSplitStringFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.STRING, JmesPathType.NULL),
    ArgumentConstraints.typeOf(JmesPathType.STRING)
) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        // A null input gives an empty array before any string reading.
        if (runtime.typeOf(arguments[0].value()) == JmesPathType.NULL) return runtime.createArray(emptyList())
        val s = runtime.toString(arguments[0].value()) ?: ""
        val separator = runtime.toString(arguments[1].value()) ?: ","
        // Empty parts are dropped, e.g. ",a,,b," gives ["a","b"].
        return runtime.createArray(s.split(separator).filter { it.isNotEmpty() }.map { runtime.createString(it) })
    }
}

/**
 * to_split_toggle_string(s, separator, item): the separated list with item taken out when it is
 * in it, or added at the end when it is not, joined again.
 */
class ToSplitToggleStringFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.STRING, JmesPathType.NULL),
    ArgumentConstraints.typeOf(JmesPathType.STRING),
    ArgumentConstraints.anyValue()
) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        // A null input counts as an empty list, so the item is simply added to it.
        val s = if (runtime.typeOf(arguments[0].value()) == JmesPathType.NULL) "" else runtime.toString(arguments[0].value()) ?: ""
        val separator = runtime.toString(arguments[1].value()) ?: ","
        // If the item cannot be read as a string, the input comes back unchanged.
        val item = runtime.toString(arguments[2].value()) ?: return runtime.createString(s)
        val parts = s.split(separator).filter { it.isNotEmpty() }
        // List minus removes only the first match, so "a,b,a" toggled with "a" gives "b,a". "a,b"
        // toggled with "c" gives "a,b,c". Because empty parts are filtered first, the joined
        // result never has doubled separators.
        val toggled = if (item in parts) parts - item else parts + item
        return runtime.createString(toggled.joinToString(separator))
    }
}

/** to_number_commas(n): the number with thousands separated by commas, e.g. 1234567.5 as "1,234,567.5". */
class ToNumberCommasFunction : BaseFunction(ArgumentConstraints.typeOf(JmesPathType.NUMBER, JmesPathType.STRING)) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val text = runtime.toString(arguments[0].value()) ?: return runtime.createNull()
        // Text that does not parse as a decimal is returned as it is.
        val number = text.toBigDecimalOrNull() ?: return runtime.createString(text)
        // stripTrailingZeros removes trailing zeros, and toPlainString prevents exponent form, so
        // 1.50 gives "1.5" and 1E+3 gives "1000".
        val plain = number.stripTrailingZeros().toPlainString()
        val negative = plain.startsWith("-")
        val digits = plain.removePrefix("-")
        val whole = digits.substringBefore(".")
        val fraction = digits.substringAfter(".", "")
        // The whole part is reversed, cut into groups of 3, joined with commas and reversed back:
        // "1234567" becomes "7654321", then "765,432,1", then "1,234,567".
        val grouped = whole.reversed().chunked(3).joinToString(",").reversed()
        return runtime.createString((if (negative) "-" else "") + grouped + if (fraction.isNotEmpty()) ".$fraction" else "")
    }
}

/** to_index_of(array or string, item): the first index of item, or -1. */
class ToIndexOfFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.ARRAY, JmesPathType.STRING),
    ArgumentConstraints.anyValue()
) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val subject = arguments[0].value()
        val item = arguments[1].value()
        // For a string subject this is a substring search with the item's string form. An item
        // that cannot be read as a string gives -1.
        val index = if (runtime.typeOf(subject) == JmesPathType.STRING) {
            runtime.toString(subject)!!.indexOf(runtime.toString(item) ?: return runtime.createNumber(-1L))
        } else {
            // For an array subject, the first element that compares as 0 to the item wins.
            runtime.toList(subject).indexOfFirst { runtime.compare(it, item) == 0 }
        }
        // Both indexOf and indexOfFirst give -1 when nothing is found.
        return runtime.createNumber(index.toLong())
    }
}

/** to_find_specify_in_string_arr(strings, text): whether any string of the array is found in text. */
class ToFindSpecifyInStringArrFunction : BaseFunction(
    ArgumentConstraints.arrayOf(ArgumentConstraints.anyValue()),
    ArgumentConstraints.anyValue()
) {
    /**
     * Empty strings in the array are skipped because every text contains "". So ["", "sale"] with
     * "big sale" gives true, and [""] alone gives false.
     */
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val text = runtime.toString(arguments[1].value()) ?: return runtime.createBoolean(false)
        return runtime.createBoolean(
            runtime.toList(arguments[0].value()).any { s -> runtime.toString(s)?.let { it.isNotEmpty() && text.contains(it) } == true }
        )
    }
}
