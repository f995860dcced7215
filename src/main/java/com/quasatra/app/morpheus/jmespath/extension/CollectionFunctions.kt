/*
 * Array and object helpers for the JMESPath runtime. Each class is a BaseFunction: its constructor
 * declares the argument constraints, and its callFunction reads the arguments through the generic
 * Adapter, so one body serves whatever value type T the runtime uses. Elements are matched as
 * equal when Adapter.compare returns 0. The distinct, union and intersection functions share
 * distinctValues for removing repeats. Every call builds its result with createArray or
 * createObject and keeps no state between calls.
 */
package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument

/**
 * Keeps each value only if no value already kept compares as 0 to it, so input order and first
 * occurrences survive, e.g. [1,2,1,3,2] gives [1,2,3]. Each new value is checked against every
 * value kept so far, so the cost grows quadratically with the list length.
 */
private fun <T> Adapter<T>.distinctValues(values: List<T>): List<T> {
    val out = mutableListOf<T>()
    values.forEach { v -> if (out.none { compare(it, v) == 0 }) out += v }
    return out
}

/**
 * A getter rather than a stored value, so each constructor that uses it gets a freshly built
 * constraint: an array whose elements may be of any type.
 */
private val arrayArg get() = ArgumentConstraints.arrayOf(ArgumentConstraints.anyValue())

/** distinct(array): the elements with repeats left out, first occurrence kept. */
class DistinctFunction : BaseFunction(arrayArg) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? =
        runtime.createArray(runtime.distinctValues(runtime.toList(arguments[0].value())))
}

/** union(a, b): the distinct elements of both. */
class UnionFunction : BaseFunction(arrayArg, arrayArg) {
    /**
     * The elements of a come first, then those of b that are new. Repeats inside a are removed as
     * well, e.g. [1,1,2] and [2,3] give [1,2,3].
     */
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? =
        runtime.createArray(runtime.distinctValues(runtime.toList(arguments[0].value()) + runtime.toList(arguments[1].value())))
}

/** intersection(a, b): the distinct elements of a that b also holds. */
class IntersectionFunction : BaseFunction(arrayArg, arrayArg) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        // b is converted to a list once, here, rather than once for every element of a inside the
        // filter.
        val b = runtime.toList(arguments[1].value())
        // Filters a first and removes repeats after, so the order follows a, e.g. [1,2,2,3] and
        // [2,3,4] give [2,3].
        return runtime.createArray(runtime.distinctValues(runtime.toList(arguments[0].value()).filter { a -> b.any { runtime.compare(a, it) == 0 } }))
    }
}

/** difference(a, b): the elements of a that b does not hold. */
class DifferenceFunction : BaseFunction(arrayArg, arrayArg) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val b = runtime.toList(arguments[1].value())
        // Unlike intersection, repeats in a are not removed, e.g. [1,1,2] minus [2] gives [1,1].
        return runtime.createArray(runtime.toList(arguments[0].value()).filter { a -> b.none { runtime.compare(a, it) == 0 } })
    }
}

/** to_merge_arr(a, b): the two arrays one after the other (null counts as empty). */
class ToMergeArrFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.ARRAY, JmesPathType.NULL),
    ArgumentConstraints.typeOf(JmesPathType.ARRAY, JmesPathType.NULL)
) {
    /**
     * A plain concatenation with no removal of repeats: all of a, then all of b.
     */
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? =
        runtime.createArray(runtime.toList(arguments[0].value()) + runtime.toList(arguments[1].value()))
}

/** to_index_arr(array): each element as {index, value}. */
class ToIndexArrFunction : BaseFunction(arrayArg) {
    /**
     * Indexes are zero-based and built as Long numbers, e.g. ["x","y"] gives
     * [{index:0,value:"x"},{index:1,value:"y"}].
     */
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? =
        runtime.createArray(runtime.toList(arguments[0].value()).mapIndexed { i, v ->
            runtime.createObject(mapOf(runtime.createString("index") to runtime.createNumber(i.toLong()), runtime.createString("value") to v))
        })
}

/** to_entries_map(object): its entries as [{key, value}], in key order of the object. */
class ToEntriesMapFunction : BaseFunction(ArgumentConstraints.typeOf(JmesPathType.OBJECT, JmesPathType.NULL)) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val obj = arguments[0].value()
        // The keys from getPropertyNames are runtime values, so each key serves both as the "key"
        // field and for the lookup in getProperty.
        return runtime.createArray(runtime.getPropertyNames(obj).map { key ->
            runtime.createObject(mapOf(runtime.createString("key") to key, runtime.createString("value") to runtime.getProperty(obj, key)))
        })
    }
}

/** to_target_list(array, key, values): the elements whose key property is one of values. */
class ToTargetListFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.ARRAY, JmesPathType.NULL),
    ArgumentConstraints.typeOf(JmesPathType.STRING),
    ArgumentConstraints.typeOf(JmesPathType.ARRAY, JmesPathType.NULL)
) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        // If the key cannot be read as a string, the result is an empty array rather than an
        // error.
        val key = runtime.toString(arguments[1].value()) ?: return runtime.createArray(emptyList())
        val targets = runtime.toList(arguments[2].value())
        return runtime.createArray(runtime.toList(arguments[0].value()).filter { element ->
            val v = runtime.getProperty(element, key)
            // The element's property value goes through compare against each target, e.g.
            // [{id:1},{id:2},{id:3}] with key "id" and values [1,3] keeps the first and third
            // elements.
            targets.any { runtime.compare(it, v) == 0 }
        })
    }
}

/** to_insert_all_object(array, object): each object element with the object's properties put in. */
class ToInsertAllObjectFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.ARRAY, JmesPathType.NULL),
    ArgumentConstraints.typeOf(JmesPathType.OBJECT)
) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val extra = arguments[1].value()
        // The fold passes whatever putElementToJsonObject returns into the next put. A key that
        // cannot be read as a string is used as "".
        return runtime.createArray(runtime.toList(arguments[0].value()).map { element ->
            runtime.getPropertyNames(extra).fold(element) { acc, key ->
                runtime.putElementToJsonObject(acc, runtime.toString(key) ?: "", runtime.getProperty(extra, key))
            }
        })
    }
}

/** to_separate_object(object): each property as an object of its own, [{key: value}, ...]. */
class ToSeparateObjectFunction : BaseFunction(ArgumentConstraints.typeOf(JmesPathType.OBJECT, JmesPathType.NULL)) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val obj = arguments[0].value()
        // Each property becomes an object with a single key, e.g. {a:1,b:2} gives [{a:1},{b:2}].
        return runtime.createArray(runtime.getPropertyNames(obj).map { key -> runtime.createObject(mapOf(key to runtime.getProperty(obj, key))) })
    }
}

/** to_remove_falsy_value(array or object): without the null, false, "", 0, [] and {} values. */
class ToRemoveFalsyValueFunction : BaseFunction(ArgumentConstraints.typeOf(JmesPathType.ARRAY, JmesPathType.OBJECT)) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val value = arguments[0].value()
        // The constraint admits only an array or an object, so the else branch handles the object
        // case.
        return if (runtime.typeOf(value) == JmesPathType.ARRAY) {
            // Keeps only the elements whose toBoolean is exactly true, so a null result from
            // toBoolean drops the element too.
            runtime.createArray(runtime.toList(value).filter { runtime.toBoolean(it) == true })
        } else {
            // associateWith keeps the order from getPropertyNames, and filterValues then drops
            // each property whose value is not truthy.
            runtime.createObject(runtime.getPropertyNames(value).associateWith { runtime.getProperty(value, it) }.filterValues { runtime.toBoolean(it) == true })
        }
    }
}
