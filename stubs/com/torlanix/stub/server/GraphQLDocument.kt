// Part of the stand-in shop server (see ShopServer): reads the GraphQL document that Apollo sends
// and builds the answer from the shop's data graph, field by field as the document selects them
// (aliases, arguments, variables, fragments, @include/@skip), so that the answer has the shape the
// operation's response adapter reads.
package com.torlanix.stub.server

/** A field of the data graph whose value depends on the field's arguments. */
fun interface Resolver {
    fun resolve(args: Map<String, Any?>): Any?
}

sealed class Selection
class FieldSelection(
    val alias: String?,
    val name: String,
    val args: Map<String, Any?>,
    val directives: List<Pair<String, Map<String, Any?>>>,
    val selections: List<Selection>?,
) : Selection() {
    val key get() = alias ?: name
}
class InlineFragment(val typeCondition: String?, val directives: List<Pair<String, Map<String, Any?>>>, val selections: List<Selection>) : Selection()
class FragmentSpread(val name: String, val directives: List<Pair<String, Map<String, Any?>>>) : Selection()

/** A variable reference inside arguments, looked up when the document is executed. */
data class Variable(val name: String)

class Operation(val type: String, val name: String?, val selections: List<Selection>)

class GraphQLDocument(text: String) {
    val operations = mutableListOf<Operation>()
    val fragments = mutableMapOf<String, InlineFragment>()

    private val tokens = tokenize(text)
    private var pos = 0

    init {
        while (pos < tokens.size) {
            if (peek() == "{") {
                operations += Operation("query", null, selectionSet())
                continue
            }
            when (val keyword = next()) {
                "query", "mutation", "subscription" -> {
                    val name = if (isName(peek())) next() else null
                    // The variable definitions are skipped unread, so a default value declared
                    // there is never applied and an unsent variable binds to null; in GraphQL, the
                    // declared default would be used.
                    if (peek() == "(") skipBalanced("(", ")")
                    directives()
                    operations += Operation(keyword, name, selectionSet())
                }
                "fragment" -> {
                    val name = next()
                    expect("on")
                    val type = next()
                    val dirs = directives()
                    fragments[name] = InlineFragment(type, dirs, selectionSet())
                }
                else -> throw ApiError(400, "GraphQL: unexpected '$keyword'")
            }
        }
    }

    fun operation(name: String?): Operation =
        (if (name == null) operations.singleOrNull() else operations.firstOrNull { it.name == name })
            ?: throw ApiError(400, "GraphQL: no operation ${name ?: ""} in the document")

    /** Executes [selections] against [value] (a map of the data graph, a list, or a scalar). */
    fun execute(selections: List<Selection>, value: Any?, variables: Map<String, Any?>): Any? = when (value) {
        null -> null
        is Map<*, *> -> {
            val out = LinkedHashMap<String, Any?>()
            collect(selections, value, variables, out)
            out
        }
        is Iterable<*> -> value.map { execute(selections, it, variables) }
        is Array<*> -> value.map { execute(selections, it, variables) }
        else -> value
    }

    private fun collect(selections: List<Selection>, value: Map<*, *>, variables: Map<String, Any?>, out: MutableMap<String, Any?>) {
        val typename = value["__typename"] as String?
        for (selection in selections) {
            when (selection) {
                is FieldSelection -> {
                    if (!included(selection.directives, variables)) continue
                    if (selection.name == "__typename") {
                        out[selection.key] = typename
                        continue
                    }
                    var raw = value[selection.name]
                    if (raw is Resolver) raw = raw.resolve(bind(selection.args, variables))
                    val result = if (selection.selections == null) raw else execute(selection.selections, raw, variables)
                    val previous = out[selection.key]
                    out[selection.key] = if (previous is MutableMap<*, *> && result is Map<*, *>) {
                        @Suppress("UNCHECKED_CAST")
                        (previous as MutableMap<String, Any?>).apply { putAll(result as Map<String, Any?>) }
                    } else result
                }
                is InlineFragment -> {
                    if (!included(selection.directives, variables)) continue
                    // An inline fragment applies only when its type condition equals the object's
                    // __typename exactly, or when either one is missing; GraphQL also applies it
                    // when the condition names an interface or union that the type belongs to.
                    if (selection.typeCondition == null || typename == null || selection.typeCondition == typename) {
                        collect(selection.selections, value, variables, out)
                    }
                }
                is FragmentSpread -> {
                    if (!included(selection.directives, variables)) continue
                    val fragment = fragments[selection.name] ?: throw ApiError(400, "GraphQL: no fragment ${selection.name}")
                    // A named fragment also matches only on the exact __typename, so a fragment on
                    // an interface or union is dropped for objects that carry a __typename;
                    // GraphQL would match it. An object without __typename takes every spread.
                    if (typename == null || fragment.typeCondition == typename) {
                        collect(fragment.selections, value, variables, out)
                    }
                }
            }
        }
    }

    private fun included(directives: List<Pair<String, Map<String, Any?>>>, variables: Map<String, Any?>): Boolean {
        for ((name, args) in directives) {
            val condition = bind(args, variables)["if"] == true
            if (name == "include" && !condition) return false
            if (name == "skip" && condition) return false
        }
        return true
    }

    @Suppress("UNCHECKED_CAST")
    private fun bind(value: Any?, variables: Map<String, Any?>): Any? = when (value) {
        is Variable -> variables[value.name]
        is Map<*, *> -> value.mapValues { bind(it.value, variables) }
        is List<*> -> value.map { bind(it, variables) }
        else -> value
    }

    @Suppress("UNCHECKED_CAST")
    private fun bind(args: Map<String, Any?>, variables: Map<String, Any?>): Map<String, Any?> =
        bind(args as Any, variables) as Map<String, Any?>

    // --- parsing ---

    private fun selectionSet(): List<Selection> {
        expect("{")
        val list = mutableListOf<Selection>()
        while (peek() != "}") {
            if (peek() == "...") {
                next()
                if (peek() == "on") {
                    next()
                    val type = next()
                    list += InlineFragment(type, directives(), selectionSet())
                } else if (peek() == "{" || peek() == "@") {
                    list += InlineFragment(null, directives(), selectionSet())
                } else {
                    list += FragmentSpread(next(), directives())
                }
                continue
            }
            var name = next()
            var alias: String? = null
            if (peek() == ":") {
                next()
                alias = name
                name = next()
            }
            val args = if (peek() == "(") arguments() else emptyMap()
            val dirs = directives()
            val sub = if (peek() == "{") selectionSet() else null
            list += FieldSelection(alias, name, args, dirs, sub)
        }
        expect("}")
        return list
    }

    private fun directives(): List<Pair<String, Map<String, Any?>>> {
        val list = mutableListOf<Pair<String, Map<String, Any?>>>()
        while (peek() == "@") {
            next()
            val name = next()
            list += name to (if (peek() == "(") arguments() else emptyMap())
        }
        return list
    }

    private fun arguments(): Map<String, Any?> {
        expect("(")
        val map = LinkedHashMap<String, Any?>()
        while (peek() != ")") {
            val name = next()
            expect(":")
            map[name] = value()
        }
        expect(")")
        return map
    }

    private fun value(): Any? {
        val t = next()
        return when {
            t == "$" -> Variable(next())
            t == "[" -> mutableListOf<Any?>().apply { while (peek() != "]") add(value()); next() }
            t == "{" -> LinkedHashMap<String, Any?>().apply {
                while (peek() != "}") {
                    val k = next(); expect(":"); put(k, value())
                }
                next()
            }
            t.startsWith("\"") -> t.substring(1)
            t == "true" -> true
            t == "false" -> false
            t == "null" -> null
            t[0] == '-' || t[0].isDigit() -> if (t.any { it == '.' || it == 'e' || it == 'E' }) t.toDouble() else t.toLong().let { if (it in Int.MIN_VALUE..Int.MAX_VALUE) it.toInt() else it }
            else -> t // enum value
        }
    }

    private fun skipBalanced(open: String, close: String) {
        var depth = 0
        do {
            val t = next()
            if (t == open) depth++ else if (t == close) depth--
        } while (depth > 0)
    }

    private fun peek(): String? = tokens.getOrNull(pos)
    private fun next(): String = tokens.getOrNull(pos++) ?: throw ApiError(400, "GraphQL: unexpected end of document")
    private fun expect(t: String) {
        val got = next()
        if (got != t) throw ApiError(400, "GraphQL: expected '$t' but got '$got'")
    }
    private fun isName(t: String?) = t != null && (t[0].isLetter() || t[0] == '_')

    companion object {
        /** Tokens; a string token keeps a leading quote to tell it from a name. */
        fun tokenize(text: String): List<String> {
            val out = mutableListOf<String>()
            var i = 0
            while (i < text.length) {
                val c = text[i]
                when {
                    c.isWhitespace() || c == ',' || c == '\uFEFF' -> i++
                    c == '#' -> while (i < text.length && text[i] != '\n') i++
                    text.startsWith("...", i) -> { out += "..."; i += 3 }
                    c in "{}()[]:!$=@|&" -> { out += c.toString(); i++ }
                    // Only single-quoted strings are read; GraphQL's triple-quoted block strings
                    // are not tokenized as one string here.
                    c == '"' -> {
                        val sb = StringBuilder("\"")
                        i++
                        while (text[i] != '"') {
                            if (text[i] == '\\') {
                                i++
                                when (text[i]) {
                                    'n' -> sb.append('\n'); 't' -> sb.append('\t'); 'r' -> sb.append('\r')
                                    'b' -> sb.append('\b'); 'f' -> sb.append('\u000c')
                                    'u' -> { sb.append(text.substring(i + 1, i + 5).toInt(16).toChar()); i += 4 }
                                    else -> sb.append(text[i])
                                }
                            } else sb.append(text[i])
                            i++
                        }
                        i++
                        out += sb.toString()
                    }
                    else -> {
                        val start = i
                        while (i < text.length && (text[i].isLetterOrDigit() || text[i] in "_-+.")) i++
                        if (i == start) throw ApiError(400, "GraphQL: unexpected character '$c'")
                        out += text.substring(start, i)
                    }
                }
            }
            return out
        }
    }
}
