/*
 * Turns a JMESPath expression string into a tree that can be evaluated, and defines how that tree
 * evaluates. BaseRuntime.compile builds one JmesPathParser per expression. Its constructor
 * tokenizes the whole source at once. parse() then runs a Pratt loop, in which nud handles a token
 * that starts an expression and led handles one that follows a left operand. The resulting Node is
 * wrapped in an Expression. Evaluation walks the Node tree recursively and reads and builds values
 * only through the Adapter, so the same tree logic serves any JSON representation.
 */
package com.quasatra.app.morpheus.nativejmespath.core

import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument

/**
 * Tokenizes and parses a JMESPath expression (top-down operator precedence, as the JMESPath
 * specification's grammar and binding powers set out) into a tree of [Node]s.
 */
internal class JmesPathParser<T>(private val source: String, private val runtime: Adapter<T>) {

    /**
     * Binding powers drive the Pratt loop: a token continues the left operand only when its power
     * is higher than the caller's, so zero-power tokens always end an expression. In a || b && c,
     * AND (3) outranks OR (2), so it parses as a || (b && c). In a | b || c, the pipe's 1 is
     * lowest, so it binds last.
     */
    private enum class Kind(val bindingPower: Int) {
        EOF(0), IDENTIFIER(0), QUOTED_IDENTIFIER(0), LITERAL(0), RAW_STRING(0), RBRACKET(0), RPAREN(0),
        COMMA(0), RBRACE(0), NUMBER(0), CURRENT(0), EXPREF(0), COLON(0),
        PIPE(1), OR(2), AND(3), EQ(5), NE(5), LT(5), LTE(5), GT(5), GTE(5), FLATTEN(9), STAR(20),
        FILTER(21), DOT(40), NOT(45), LBRACE(50), LBRACKET(55), LPAREN(60)
    }

    /**
     * position is the character offset of the token's first character, and error messages report
     * it.
     */
    private class Token(val kind: Kind, val text: String, val position: Int)

    /**
     * Built when the parser is constructed, so a lexical error throws before parse runs; the list
     * always ends with exactly one EOF token.
     */
    private val tokens = tokenize()
    /**
     * Index of the current token; advance never moves it past the final EOF token.
     */
    private var index = 0

    /**
     * The whole token list must be consumed: anything left before EOF, as in a b, is an error
     * rather than being ignored.
     */
    fun parse(): Node<T> {
        val node = expression(0)
        if (current().kind != Kind.EOF) error("Unexpected token '${current().text}'")
        return node
    }

    /**
     * Reports the position of the current token. nud's fallback therefore steps back one token
     * before calling this, so that the message points at the unexpected token. At EOF no step back
     * is needed, because advance did not move.
     */
    private fun error(message: String): Nothing =
        throw JmesPathException("$message at position ${current().position} in \"$source\"")

    private fun current() = tokens[index]
    /**
     * Clamped to the last token, so peeking past the end yields EOF instead of an out-of-range
     * index.
     */
    private fun lookahead(n: Int) = tokens[minOf(index + n, tokens.size - 1)]
    /**
     * Stops on the final EOF token, so current() stays valid however often the parser advances at
     * the end.
     */
    private fun advance() { if (index < tokens.size - 1) index++ }
    private fun match(kind: Kind) {
        if (current().kind != kind) error("Expected $kind but found '${current().text}'")
        advance()
    }

    /**
     * The token is consumed before nud, so nud sees the following token as current. While the
     * upcoming token binds tighter than bindingPower, it is consumed and led folds it onto left.
     * Passing an operator's own power makes equal powers group left: a.b.c becomes (a.b).c,
     * because the second DOT's 40 is not above 40.
     */
    private fun expression(bindingPower: Int): Node<T> {
        val token = current()
        advance()
        var left = nud(token)
        while (bindingPower < current().kind.bindingPower) {
            val led = current()
            advance()
            left = led(led, left)
        }
        return left
    }

    /**
     * Builds the node for a token that begins an expression; the token itself is already consumed.
     */
    private fun nud(token: Token): Node<T> = when (token.kind) {
        // The backtick contents are parsed as JSON by the runtime, so `[1,2]` becomes an array
        // value, whereas a raw string always stays a string.
        Kind.LITERAL -> Node.Literal(runtime.parseString(token.text))
        Kind.RAW_STRING -> Node.Literal(runtime.createString(token.text))
        Kind.IDENTIFIER -> Node.Field(token.text)
        Kind.QUOTED_IDENTIFIER -> {
            // A quoted name may be a field but not a function name: "foo"(x) fails here.
            if (current().kind == Kind.LPAREN) error("Quoted identifier not allowed for function names")
            Node.Field(token.text)
        }
        Kind.STAR -> {
            // A leading * projects over the values of the current object; when ']' follows
            // immediately, each value is kept as it is.
            val right = if (current().kind == Kind.RBRACKET) Node.Current() else projectionRhs(Kind.STAR.bindingPower)
            Node.ValueProjection(Node.Current(), right)
        }
        Kind.FILTER -> filter(Node.Current())
        Kind.LBRACE -> multiSelectHash()
        // A parenthesised subexpression is parsed at power 0, so everything up to the matching ')'
        // belongs to it.
        Kind.LPAREN -> expression(0).also { match(Kind.RPAREN) }
        // A leading [] flattens the current value one level and applies whatever follows to each
        // element.
        Kind.FLATTEN -> Node.Projection(Node.Flatten(Node.Current()), projectionRhs(Kind.FLATTEN.bindingPower))
        // The operand is parsed at power 45, so only '{', '[' and '(' continue it. !a[0] therefore
        // negates a[0], but !a.b parses as (!a).b and !a == b as (!a) == b.
        Kind.NOT -> Node.Not(expression(Kind.NOT.bindingPower))
        // At the start of an expression, '[' followed by a number or ':' is an index or slice of
        // the current value, and '*]' is a list projection. Anything else is a multi-select list
        // such as [a, b].
        Kind.LBRACKET -> when {
            current().kind == Kind.NUMBER || current().kind == Kind.COLON ->
                projectIfSlice(Node.Current(), indexExpression())
            current().kind == Kind.STAR && lookahead(1).kind == Kind.RBRACKET -> {
                // Consumes the '*' and the ']' that lookahead has already confirmed.
                advance(); advance()
                Node.Projection(Node.Current(), projectionRhs(Kind.STAR.bindingPower))
            }
            else -> multiSelectList()
        }
        Kind.CURRENT -> Node.Current()
        // EXPREF's power is 0, so the reference covers the longest expression that follows and
        // stops only at a zero-power token such as ',' or ')'. For example, &a.b > c refers to the
        // whole comparison.
        Kind.EXPREF -> Node.ExpressionRef(expression(Kind.EXPREF.bindingPower))
        else -> { if (token.kind != Kind.EOF) index--; error("Unexpected token '${token.text}'") }
    }

    /**
     * Extends left with the token that followed it; that token is already consumed, so current()
     * is the one after it.
     */
    private fun led(token: Token, left: Node<T>): Node<T> = when (token.kind) {
        // a.b wraps the right side as a subexpression, whereas a.* projects over the values of a
        // and applies what comes after * to each value.
        Kind.DOT -> if (current().kind != Kind.STAR) {
            Node.Subexpression(left, dotRhs(Kind.DOT.bindingPower))
        } else {
            advance()
            Node.ValueProjection(left, projectionRhs(Kind.DOT.bindingPower))
        }
        // The right side is parsed at 1, so only another '|' or a zero-power token stops it: a | b
        // | c groups as (a | b) | c.
        Kind.PIPE -> Node.Pipe(left, expression(Kind.PIPE.bindingPower))
        Kind.OR -> Node.Or(left, expression(Kind.OR.bindingPower))
        Kind.AND -> Node.And(left, expression(Kind.AND.bindingPower))
        Kind.LPAREN -> {
            // The callee must have parsed as a plain Field; a raw string or literal before '(', as
            // in 'x'(y), fails here.
            if (left !is Node.Field) error("Invalid function name")
            val args = mutableListOf<Node<T>>()
            while (current().kind != Kind.RPAREN) {
                // Each argument is parsed at power 0, so it runs until ',' or ')'. An argument
                // starting with & stays an ExpressionRef node, which FunctionCall later passes on
                // without evaluating it.
                args += expression(0)
                if (current().kind == Kind.COMMA) match(Kind.COMMA)
                else if (current().kind != Kind.RPAREN) error("Expected ',' or ')'")
            }
            match(Kind.RPAREN)
            Node.FunctionCall(left.name, args)
        }
        Kind.FILTER -> filter(left)
        // The comparison operators share power 5 and parse their right side at 5, so a chain
        // groups left: a == b == c is (a == b) == c. The token's enum name, such as EQ or LT,
        // becomes the operator string that Comparison switches on.
        Kind.EQ, Kind.NE, Kind.LT, Kind.LTE, Kind.GT, Kind.GTE ->
            Node.Comparison(token.kind.name, left, expression(token.kind.bindingPower))
        Kind.FLATTEN -> Node.Projection(Node.Flatten(left), projectionRhs(Kind.FLATTEN.bindingPower))
        // After a left operand, '[' must start an index or slice, or be exactly [*]; anything
        // else, such as a[a], fails in match.
        Kind.LBRACKET -> if (current().kind == Kind.NUMBER || current().kind == Kind.COLON) {
            projectIfSlice(left, indexExpression())
        } else {
            match(Kind.STAR)
            match(Kind.RBRACKET)
            Node.Projection(left, projectionRhs(Kind.STAR.bindingPower))
        }
        else -> error("Unexpected token '${token.text}'")
    }

    /**
     * The '[?' is already consumed. The condition runs at power 0 up to ']', and whatever follows
     * is applied to each element that is kept.
     */
    private fun filter(left: Node<T>): Node<T> {
        val condition = expression(0)
        match(Kind.RBRACKET)
        // A following [] ends the filter's projection, so it flattens the filtered list as a
        // whole.
        val right = if (current().kind == Kind.FLATTEN) Node.Current() else projectionRhs(Kind.FILTER.bindingPower)
        return Node.FilterProjection(left, condition, right)
    }

    /**
     * Called with '[' already consumed. A ':' at the current or the next token means a slice;
     * otherwise the bracket holds a single integer index. Numbers go through String.toInt, so a
     * value beyond the Int range throws NumberFormatException rather than JmesPathException.
     */
    private fun indexExpression(): Node<T> {
        if (current().kind == Kind.COLON || lookahead(1).kind == Kind.COLON) {
            // Slots for start, stop and step: each ':' moves to the next slot, and an empty slot
            // stays null. For example, [1:5:2] gives 1, 5, 2, and [::-1] gives null, null, -1.
            val parts = arrayOfNulls<Int>(3)
            var part = 0
            while (current().kind != Kind.RBRACKET) {
                when (current().kind) {
                    Kind.COLON -> { part++; if (part > 2) error("Too many colons in slice"); advance() }
                    Kind.NUMBER -> { parts[part] = current().text.toInt(); advance() }
                    else -> error("Unexpected token '${current().text}' in slice")
                }
            }
            match(Kind.RBRACKET)
            // A zero step could never reach stop, so it is rejected when compiling. An omitted
            // step stays null, and Slice treats it as 1.
            if (parts[2] == 0) throw JmesPathException("Slice step cannot be 0 in \"$source\"")
            return Node.Slice(parts[0], parts[1], parts[2])
        }
        if (current().kind != Kind.NUMBER) error("Expected a number")
        val node = Node.Index<T>(current().text.toInt())
        advance()
        match(Kind.RBRACKET)
        return node
    }

    /**
     * A slice result is projected so that what follows applies to each element: a[0:2].b gives the
     * b of each of the first two elements, while a[0].b gives only the first element's b.
     */
    private fun projectIfSlice(left: Node<T>, right: Node<T>): Node<T> {
        val indexed = Node.Subexpression(left, right)
        return if (right is Node.Slice) Node.Projection(indexed, projectionRhs(Kind.STAR.bindingPower)) else indexed
    }

    /**
     * The caller has already consumed the '['. Items are full expressions separated by commas, and
     * at least one item is required.
     */
    private fun multiSelectList(): Node<T> {
        val items = mutableListOf<Node<T>>()
        while (true) {
            items += expression(0)
            if (current().kind == Kind.RBRACKET) break
            match(Kind.COMMA)
        }
        match(Kind.RBRACKET)
        return Node.MultiSelectList(items)
    }

    /**
     * Parsed after '{'. Every key must be an identifier or quoted identifier followed by ':', so
     * {} with no entries fails. Entries keep their source order, because evaluation fills a
     * LinkedHashMap.
     */
    private fun multiSelectHash(): Node<T> {
        val entries = mutableListOf<Pair<String, Node<T>>>()
        while (true) {
            val key = current()
            if (key.kind != Kind.IDENTIFIER && key.kind != Kind.QUOTED_IDENTIFIER) error("Expected a key")
            advance()
            match(Kind.COLON)
            entries += key.text to expression(0)
            if (current().kind == Kind.COMMA) {
                match(Kind.COMMA)
            } else {
                match(Kind.RBRACE)
                break
            }
        }
        return Node.MultiSelectHash(entries)
    }

    /**
     * Decides what a projection applies to each element. A token under PROJECTION_STOP ends the
     * projection, so the rest applies to the whole projected list; these are the zero-power
     * tokens, pipe, or, and, the comparisons, and [] at 9. For example, a[*].b | [0] takes the
     * first result. A '[' or '[?' starts a nested step, and '.' continues with a field or a
     * multi-select.
     */
    private fun projectionRhs(bindingPower: Int): Node<T> = when {
        current().kind.bindingPower < PROJECTION_STOP -> Node.Current()
        current().kind == Kind.LBRACKET || current().kind == Kind.FILTER -> expression(bindingPower)
        current().kind == Kind.DOT -> { match(Kind.DOT); dotRhs(bindingPower) }
        else -> error("Syntax error after projection")
    }

    /**
     * Handles the right side of a '.': a field or '*' parsed at the given power, or a multi-select
     * list or hash. For those two, the opening bracket is consumed here, because the helpers
     * expect it gone.
     */
    private fun dotRhs(bindingPower: Int): Node<T> = when (current().kind) {
        Kind.IDENTIFIER, Kind.QUOTED_IDENTIFIER, Kind.STAR -> expression(bindingPower)
        Kind.LBRACKET -> { match(Kind.LBRACKET); multiSelectList() }
        Kind.LBRACE -> { match(Kind.LBRACE); multiSelectHash() }
        else -> error("Expected identifier, '[' or '{' after '.'")
    }

    /**
     * A single pass over source that records each token with its start offset. Whitespace is
     * skipped, and any character that no branch accepts throws.
     */
    private fun tokenize(): List<Token> {
        val out = mutableListOf<Token>()
        var i = 0
        val s = source
        fun add(kind: Kind, text: String, at: Int) { out += Token(kind, text, at) }
        while (i < s.length) {
            val c = s[i]
            val start = i
            when {
                c.isWhitespace() -> i++
                c.isLetter() || c == '_' -> {
                    // Identifiers run over letters, digits and underscores; isLetter also accepts
                    // non-ASCII letters.
                    while (i < s.length && (s[i].isLetterOrDigit() || s[i] == '_')) i++
                    add(Kind.IDENTIFIER, s.substring(start, i), start)
                }
                // Only integers, with an optional minus sign directly before a digit: -1 is one
                // NUMBER, 1.5 becomes 1, DOT, 5, and a '-' not followed by a digit is an unknown
                // character.
                c.isDigit() || (c == '-' && i + 1 < s.length && s[i + 1].isDigit()) -> {
                    i++
                    while (i < s.length && s[i].isDigit()) i++
                    add(Kind.NUMBER, s.substring(start, i), start)
                }
                c == '"' -> {
                    val end = closing(s, i, '"')
                    val raw = s.substring(i, end + 1)
                    // The quoted name, quotes included, is decoded as a JSON string by the
                    // runtime, so JSON escapes are resolved; a null result gives an empty name.
                    add(Kind.QUOTED_IDENTIFIER, runtime.toString(runtime.parseString(raw)) ?: "", start)
                    i = end + 1
                }
                c == '\'' -> {
                    val end = closing(s, i, '\'')
                    // Raw strings keep their text as written, except that \' becomes a single
                    // quote; other backslash sequences are kept literally.
                    add(Kind.RAW_STRING, s.substring(i + 1, end).replace("\\'", "'"), start)
                    i = end + 1
                }
                c == '`' -> {
                    val end = closing(s, i, '`')
                    // Only \` is unescaped here; nud later parses the rest of the literal text as
                    // JSON.
                    add(Kind.LITERAL, s.substring(i + 1, end).replace("\\`", "`"), start)
                    i = end + 1
                }
                else -> {
                    // Two-character operators are tried before single characters, so '[]' becomes
                    // FLATTEN and '[?' becomes FILTER rather than '[' plus another token. With a
                    // space in between, '[ ]' stays two tokens.
                    val two = if (i + 1 < s.length) s.substring(i, i + 2) else ""
                    val kind2 = when (two) {
                        "[]" -> Kind.FLATTEN; "[?" -> Kind.FILTER; "||" -> Kind.OR; "&&" -> Kind.AND
                        "==" -> Kind.EQ; "!=" -> Kind.NE; "<=" -> Kind.LTE; ">=" -> Kind.GTE
                        else -> null
                    }
                    if (kind2 != null) {
                        add(kind2, two, start); i += 2
                    } else {
                        val kind1 = when (c) {
                            '.' -> Kind.DOT; '*' -> Kind.STAR; '[' -> Kind.LBRACKET; ']' -> Kind.RBRACKET
                            '{' -> Kind.LBRACE; '}' -> Kind.RBRACE; '(' -> Kind.LPAREN; ')' -> Kind.RPAREN
                            ',' -> Kind.COMMA; ':' -> Kind.COLON; '|' -> Kind.PIPE; '@' -> Kind.CURRENT
                            '&' -> Kind.EXPREF; '!' -> Kind.NOT; '<' -> Kind.LT; '>' -> Kind.GT
                            else -> throw JmesPathException("Unknown character '$c' at position $i in \"$source\"")
                        }
                        add(kind1, c.toString(), start); i++
                    }
                }
            }
        }
        // The closing EOF token sits at the source length, which the parser relies on both to stop
        // and to report positions at the end of input.
        add(Kind.EOF, "", s.length)
        return out
    }

    /**
     * Returns the index of the matching closing quote. A backslash skips the character after it,
     * so an escaped quote does not close the string: in 'it\'s' the \' is skipped and the final
     * quote closes it.
     */
    private fun closing(s: String, open: Int, quote: Char): Int {
        var i = open + 1
        while (i < s.length) {
            if (s[i] == '\\') i += 2
            else if (s[i] == quote) return i
            else i++
        }
        throw JmesPathException("Unclosed $quote at position $open in \"$source\"")
    }

    private companion object {
        /**
         * A projection's right side continues only with tokens of power 10 or more: DOT, '[', '[?'
         * and the stronger ones.
         */
        const val PROJECTION_STOP = 10
    }
}

/**
 * The expression tree; each node evaluates itself against the current value.
 */
internal sealed class Node<T> {
    /**
     * Evaluates against value, which is the current value (@), and reads and creates values only
     * through runtime.
     */
    abstract fun evaluate(runtime: Adapter<T>, value: T): T

    class Current<T> : Node<T>() {
        override fun evaluate(runtime: Adapter<T>, value: T) = value
    }

    class Literal<T>(private val literal: T) : Node<T>() {
        override fun evaluate(runtime: Adapter<T>, value: T) = literal
    }

    /**
     * Anything that is not an object gives null instead of failing, so a.b where a is a string or
     * an array yields null.
     */
    class Field<T>(val name: String) : Node<T>() {
        override fun evaluate(runtime: Adapter<T>, value: T): T =
            if (runtime.typeOf(value) == JmesPathType.OBJECT) runtime.getProperty(value, name) else runtime.createNull()
    }

    class Subexpression<T>(private val left: Node<T>, private val right: Node<T>) : Node<T>() {
        override fun evaluate(runtime: Adapter<T>, value: T): T {
            val result = left.evaluate(runtime, value)
            // A null left side short-circuits: a.b.c on an object without a gives null without
            // evaluating b or c.
            if (runtime.typeOf(result) == JmesPathType.NULL) return result
            return right.evaluate(runtime, result)
        }
    }

    class Index<T>(private val index: Int) : Node<T>() {
        override fun evaluate(runtime: Adapter<T>, value: T): T {
            if (runtime.typeOf(value) != JmesPathType.ARRAY) return runtime.createNull()
            val list = runtime.toList(value)
            // Negative indexes count from the end. On a three-element list, -1 reads element 2,
            // while -4 maps to -1, which is outside the list, so the result is null.
            val i = if (index < 0) list.size + index else index
            return if (i in list.indices) list[i] else runtime.createNull()
        }
    }

    class Slice<T>(private val start: Int?, private val stop: Int?, step: Int?) : Node<T>() {
        private val step = step ?: 1
        override fun evaluate(runtime: Adapter<T>, value: T): T {
            if (runtime.typeOf(value) != JmesPathType.ARRAY) return runtime.createNull()
            val list = runtime.toList(value)
            val size = list.size
            // Clamps a bound into the list, counting negative values from the end. With a negative
            // step the range is -1 to size-1, so the walk can reach element 0 and stop just past
            // it.
            fun bound(v: Int?, default: Int): Int = when {
                v == null -> default
                v < 0 -> maxOf(v + size, if (step < 0) -1 else 0)
                else -> minOf(v, if (step < 0) size - 1 else size)
            }
            // On five elements, [-2:] gives from 3 and to 5, so elements 3 and 4; [::-1] gives
            // from 4 and to -1, so elements 4 down to 0.
            val from = bound(start, if (step < 0) size - 1 else 0)
            val to = bound(stop, if (step < 0) -1 else size)
            val out = mutableListOf<T>()
            var i = from
            // The loop's direction follows the sign of the step; the parser rejects a zero step,
            // which would never move i.
            while (if (step > 0) i < to else i > to) {
                out += list[i]
                i += step
            }
            return runtime.createArray(out)
        }
    }

    class Projection<T>(private val left: Node<T>, private val right: Node<T>) : Node<T>() {
        override fun evaluate(runtime: Adapter<T>, value: T): T {
            val base = left.evaluate(runtime, value)
            // Only arrays are projected; any other base gives null, not an empty list.
            if (runtime.typeOf(base) != JmesPathType.ARRAY) return runtime.createNull()
            return runtime.createArray(project(runtime, runtime.toList(base), right))
        }
    }

    class ValueProjection<T>(private val left: Node<T>, private val right: Node<T>) : Node<T>() {
        override fun evaluate(runtime: Adapter<T>, value: T): T {
            val base = left.evaluate(runtime, value)
            // Requires an object and projects over the elements that runtime.toList gives for it.
            if (runtime.typeOf(base) != JmesPathType.OBJECT) return runtime.createNull()
            return runtime.createArray(project(runtime, runtime.toList(base), right))
        }
    }

    class FilterProjection<T>(private val left: Node<T>, private val condition: Node<T>, private val right: Node<T>) : Node<T>() {
        override fun evaluate(runtime: Adapter<T>, value: T): T {
            val base = left.evaluate(runtime, value)
            if (runtime.typeOf(base) != JmesPathType.ARRAY) return runtime.createNull()
            // An element is kept only when isTruthy answers exactly true; false or null drops it.
            val kept = runtime.toList(base).filter { runtime.isTruthy(condition.evaluate(runtime, it)) == true }
            return runtime.createArray(project(runtime, kept, right))
        }
    }

    class Flatten<T>(private val left: Node<T>) : Node<T>() {
        override fun evaluate(runtime: Adapter<T>, value: T): T {
            val base = left.evaluate(runtime, value)
            if (runtime.typeOf(base) != JmesPathType.ARRAY) return runtime.createNull()
            val out = mutableListOf<T>()
            runtime.toList(base).forEach {
                // Flattens one level only: [[1,[2]],3] gives [1,[2],3].
                if (runtime.typeOf(it) == JmesPathType.ARRAY) out.addAll(runtime.toList(it)) else out.add(it)
            }
            return runtime.createArray(out)
        }
    }

    class Pipe<T>(private val left: Node<T>, private val right: Node<T>) : Node<T>() {
        /**
         * Unlike Subexpression, a null left result is still passed on, and the pipe ends any
         * projection on its left, so the right side sees the whole list.
         */
        override fun evaluate(runtime: Adapter<T>, value: T) = right.evaluate(runtime, left.evaluate(runtime, value))
    }

    class Or<T>(private val left: Node<T>, private val right: Node<T>) : Node<T>() {
        override fun evaluate(runtime: Adapter<T>, value: T): T {
            // Returns the operand value itself, not a boolean: a || 'x' gives 'x' when a is null
            // or otherwise not truthy, and gives a when it is truthy.
            val result = left.evaluate(runtime, value)
            return if (runtime.isTruthy(result) == true) result else right.evaluate(runtime, value)
        }
    }

    class And<T>(private val left: Node<T>, private val right: Node<T>) : Node<T>() {
        override fun evaluate(runtime: Adapter<T>, value: T): T {
            val result = left.evaluate(runtime, value)
            // The same short-circuit: a left value that is not truthy is returned unchanged;
            // otherwise the right value is the result.
            return if (runtime.isTruthy(result) == true) right.evaluate(runtime, value) else result
        }
    }

    class Not<T>(private val operand: Node<T>) : Node<T>() {
        /**
         * Anything whose isTruthy answer is not exactly true, including null, negates to true.
         */
        override fun evaluate(runtime: Adapter<T>, value: T) =
            runtime.createBoolean(runtime.isTruthy(operand.evaluate(runtime, value)) != true)
    }

    class Comparison<T>(private val operator: String, private val left: Node<T>, private val right: Node<T>) : Node<T>() {
        override fun evaluate(runtime: Adapter<T>, value: T): T {
            val l = left.evaluate(runtime, value)
            val r = right.evaluate(runtime, value)
            // EQ and NE rely on runtime.compare giving zero for deep equality. The ordering
            // operators accept only two numbers and give null otherwise, so 'a' < 'b' is null
            // while `1` < `2` is true.
            return when (operator) {
                "EQ" -> runtime.createBoolean(runtime.compare(l, r) == 0)
                "NE" -> runtime.createBoolean(runtime.compare(l, r) != 0)
                else -> {
                    if (runtime.typeOf(l) != JmesPathType.NUMBER || runtime.typeOf(r) != JmesPathType.NUMBER) {
                        return runtime.createNull()
                    }
                    val c = runtime.compare(l, r)
                    runtime.createBoolean(
                        when (operator) { "LT" -> c < 0; "LTE" -> c <= 0; "GT" -> c > 0; else -> c >= 0 }
                    )
                }
            }
        }
    }

    class MultiSelectList<T>(private val items: List<Node<T>>) : Node<T>() {
        override fun evaluate(runtime: Adapter<T>, value: T): T {
            // A null current value stays null instead of producing a list of nulls.
            if (runtime.typeOf(value) == JmesPathType.NULL) return value
            return runtime.createArray(items.map { it.evaluate(runtime, value) })
        }
    }

    class MultiSelectHash<T>(private val entries: List<Pair<String, Node<T>>>) : Node<T>() {
        override fun evaluate(runtime: Adapter<T>, value: T): T {
            // The same null rule applies; keys become runtime strings, and the map keeps source
            // order.
            if (runtime.typeOf(value) == JmesPathType.NULL) return value
            val map = LinkedHashMap<T, T>()
            entries.forEach { (key, node) -> map[runtime.createString(key)] = node.evaluate(runtime, value) }
            return runtime.createObject(map)
        }
    }

    /** `&expr`: only a function argument can use it; anywhere else it gives null. */
    class ExpressionRef<T>(val expression: Node<T>) : Node<T>() {
        override fun evaluate(runtime: Adapter<T>, value: T): T = runtime.createNull()
    }

    class FunctionCall<T>(private val name: String, private val args: List<Node<T>>) : Node<T>() {
        override fun evaluate(runtime: Adapter<T>, value: T): T {
            // The function is looked up at evaluation time, so an unknown name still compiles and
            // throws only when the expression is searched.
            val function = runtime.functionRegistry().getFunction(name)
                ?: throw JmesPathException("Unknown function: \"$name\"")
            val arguments = args.map { arg ->
                if (arg is ExpressionRef<T>) {
                    // An &expr argument is passed as an Expression that the function can run
                    // against any element it chooses; every other argument is evaluated against
                    // the current value first.
                    FunctionArgument.of(Expression<T> { input -> arg.expression.evaluate(runtime, input) })
                } else {
                    FunctionArgument.of(arg.evaluate(runtime, value))
                }
            }
            return function.call(runtime, arguments)
        }
    }

    /**
     * Applies right to each element and drops null results, so projecting [0] over [[1],[]] gives
     * [1], not [1, null].
     */
    protected fun project(runtime: Adapter<T>, elements: List<T>, right: Node<T>): List<T> =
        elements.map { right.evaluate(runtime, it) }.filter { runtime.typeOf(it) != JmesPathType.NULL }
}
