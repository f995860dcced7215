/*
 * Builds the specification's functions as small lambdas wrapped in `Simple`. Each lambda reads its
 * arguments and builds its result only through the runtime `Adapter`, so the functions work with
 * whatever value type the runtime uses. Arity and argument types are already checked by
 * `BaseFunction.call` before a lambda runs, which is why the lambdas use `!!` on conversions
 * freely. `min`, `max`, `sort` and their `_by` forms all share `sortedBy`.
 */
package com.quasatra.app.morpheus.nativejmespath.core.function

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraint
import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints.anyValue
import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints.arrayOf
import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints.expression
import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints.listOf
import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints.typeOf
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathException
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType.ARRAY
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType.NUMBER
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType.OBJECT
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType.STRING

/**
 * The built-in functions of the JMESPath specification.
 */
internal object BuiltinFunctions {

    /**
     * Turns a whole, finite double within Long range into a Long, so ceil(2.3) gives 3 rather than
     * 3.0. Fractions such as 2.5 stay doubles, and so does NaN, because NaN % 1 is not 0.0.
     */
    private fun wholeOrDouble(d: Double): Number = if (d % 1 == 0.0 && !d.isInfinite() && d >= Long.MIN_VALUE && d < Long.MAX_VALUE) d.toLong() else d

    /**
     * Wraps one lambda as a function. The unchecked casts let a single lambda typed on
     * `Adapter<Any?>` serve every runtime type T; values only pass back through the same runtime.
     */
    private class Simple(
        name: String,
        vararg constraints: ArgumentConstraint,
        private val body: (Adapter<Any?>, List<FunctionArgument<Any?>>) -> Any?,
    ) : BaseFunction(name, *constraints) {
        @Suppress("UNCHECKED_CAST")
        override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? =
            body(runtime as Adapter<Any?>, arguments as List<FunctionArgument<Any?>>) as T?
    }

    /**
     * Pairs each value with its key and requires all keys to share one type, number or string. It
     * then stable-sorts the pairs by `runtime.compare` on the keys. Keys [3, "a"] throw, keys [2,
     * 1] order the pairs by 1 then 2, and an empty list returns empty without error.
     */
    private fun <T> sortedBy(runtime: Adapter<T>, values: List<T>, key: (T) -> T, name: String): List<Pair<T, T>> {
        val keyed = values.map { it to key(it) }
        val types = keyed.map { runtime.typeOf(it.second) }.toSet()
        if (types.size > 1 || (types.isNotEmpty() && types.first() != NUMBER && types.first() != STRING)) {
            throw JmesPathException("Invalid argument type calling \"$name\": expected number or string keys")
        }
        return keyed.sortedWith { a, b -> runtime.compare(a.second, b.second) }
    }

    fun all(): List<BaseFunction> = listOf(
        Simple("abs", typeOf(NUMBER)) { r, a -> r.createNumber(r.toNumber(a[0].value())!!.let { if (it is Double) Math.abs(it) else Math.abs(it.toLong()) }) },
        Simple("avg", arrayOf(typeOf(NUMBER))) { r, a ->
            val l = r.toList(a[0].value())
            // An empty array gives null. Otherwise the average is a double: [1, 2] gives 1.5 and
            // [2, 4] gives 3.0.
            if (l.isEmpty()) r.createNull() else r.createNumber(l.sumOf { r.toNumber(it)!!.toDouble() } / l.size)
        },
        Simple("ceil", typeOf(NUMBER)) { r, a -> r.createNumber(wholeOrDouble(Math.ceil(r.toNumber(a[0].value())!!.toDouble()))) },
        Simple("floor", typeOf(NUMBER)) { r, a -> r.createNumber(wholeOrDouble(Math.floor(r.toNumber(a[0].value())!!.toDouble()))) },
        Simple("contains", typeOf(ARRAY, STRING), anyValue()) { r, a ->
            val subject = a[0].value()
            val search = a[1].value()
            r.createBoolean(
                if (r.typeOf(subject) == ARRAY) r.toList(subject).any { r.compare(it, search) == 0 }
                else r.typeOf(search) == STRING && r.toString(subject)!!.contains(r.toString(search)!!)
            )
        },
        Simple("ends_with", typeOf(STRING), typeOf(STRING)) { r, a -> r.createBoolean(r.toString(a[0].value())!!.endsWith(r.toString(a[1].value())!!)) },
        Simple("starts_with", typeOf(STRING), typeOf(STRING)) { r, a -> r.createBoolean(r.toString(a[0].value())!!.startsWith(r.toString(a[1].value())!!)) },
        Simple("join", typeOf(STRING), arrayOf(typeOf(STRING))) { r, a ->
            r.createString(r.toList(a[1].value()).joinToString(r.toString(a[0].value())!!) { r.toString(it)!! })
        },
        Simple("keys", typeOf(OBJECT)) { r, a -> r.createArray(r.getPropertyNames(a[0].value())) },
        Simple("values", typeOf(OBJECT)) { r, a -> r.createArray(r.toList(a[0].value())) },
        Simple("length", typeOf(STRING, ARRAY, OBJECT)) { r, a ->
            val v = a[0].value()
            r.createNumber(
                when (r.typeOf(v)) {
                    // Counts code points, not UTF-16 chars, so a character outside the Basic
                    // Multilingual Plane counts as 1.
                    STRING -> r.toString(v)!!.codePointCount(0, r.toString(v)!!.length).toLong()
                    OBJECT -> r.getPropertyNames(v).size.toLong()
                    else -> r.toList(v).size.toLong()
                }
            )
        },
        Simple("map", expression(), typeOf(ARRAY)) { r, a ->
            val e = a[0].expression()
            // Searches each element with the expression, giving one result per element in the same
            // order.
            r.createArray(r.toList(a[1].value()).map { e.search(it) })
        },
        Simple("max", typeOf(ARRAY)) { r, a -> sortedBy(r, r.toList(a[0].value()), { it }, "max").lastOrNull()?.first ?: r.createNull() },
        Simple("min", typeOf(ARRAY)) { r, a -> sortedBy(r, r.toList(a[0].value()), { it }, "min").firstOrNull()?.first ?: r.createNull() },
        Simple("max_by", typeOf(ARRAY), expression()) { r, a ->
            val e = a[1].expression()
            // Because the sort is stable, when keys tie `max_by` returns the later element and
            // `min_by` the earlier one.
            sortedBy(r, r.toList(a[0].value()), { e.search(it) }, "max_by").lastOrNull()?.first ?: r.createNull()
        },
        Simple("min_by", typeOf(ARRAY), expression()) { r, a ->
            val e = a[1].expression()
            sortedBy(r, r.toList(a[0].value()), { e.search(it) }, "min_by").firstOrNull()?.first ?: r.createNull()
        },
        Simple("sort", typeOf(ARRAY)) { r, a -> r.createArray(sortedBy(r, r.toList(a[0].value()), { it }, "sort").map { it.first }) },
        Simple("sort_by", typeOf(ARRAY), expression()) { r, a ->
            val e = a[1].expression()
            r.createArray(sortedBy(r, r.toList(a[0].value()), { e.search(it) }, "sort_by").map { it.first })
        },
        Simple("merge", listOf(0, Int.MAX_VALUE, typeOf(OBJECT))) { r, a ->
            val merged = LinkedHashMap<Any?, Any?>()
            // A later object overwrites an earlier key's value but keeps that key's original
            // position: {a:1,b:2},{a:3} gives {a:3,b:2}. Zero arguments give an empty object.
            a.forEach { arg -> r.getPropertyNames(arg.value()).forEach { k -> merged[k] = r.getProperty(arg.value(), k) } }
            r.createObject(merged)
        },
        Simple("not_null", listOf(1, Int.MAX_VALUE, anyValue())) { r, a ->
            a.map { it.value() }.firstOrNull { r.typeOf(it) != com.quasatra.app.morpheus.nativejmespath.core.JmesPathType.NULL } ?: r.createNull()
        },
        Simple("reverse", typeOf(ARRAY, STRING)) { r, a ->
            val v = a[0].value()
            if (r.typeOf(v) == STRING) r.createString(r.toString(v)!!.reversed()) else r.createArray(r.toList(v).reversed())
        },
        Simple("sum", arrayOf(typeOf(NUMBER))) { r, a ->
            r.createNumber(wholeOrDouble(r.toList(a[0].value()).sumOf { r.toNumber(it)!!.toDouble() }))
        },
        Simple("to_array", anyValue()) { r, a ->
            val v = a[0].value()
            // An array passes through unchanged; anything else, null included, becomes a
            // one-element array.
            if (r.typeOf(v) == ARRAY) v else r.createArray(kotlin.collections.listOf(v))
        },
        Simple("to_string", anyValue()) { r, a ->
            val v = a[0].value()
            // A string is returned as is, not quoted; any other type goes through the runtime's
            // `toString`.
            if (r.typeOf(v) == STRING) v else r.createString(r.toString(v))
        },
        Simple("to_number", anyValue()) { r, a ->
            val v = a[0].value()
            when (r.typeOf(v)) {
                NUMBER -> v
                // Trims the string, then tries a whole number before a double, so " 42 " gives 42
                // and "1.5" gives 1.5. Unparseable text gives null instead of an error.
                STRING -> r.toString(v)!!.trim().let { s -> s.toLongOrNull()?.let { r.createNumber(it) } ?: s.toDoubleOrNull()?.let { r.createNumber(it) } } ?: r.createNull()
                else -> r.createNull()
            }
        },
        Simple("type", anyValue()) { r, a -> r.createString(r.typeOf(a[0].value()).toString()) },
    )
}
