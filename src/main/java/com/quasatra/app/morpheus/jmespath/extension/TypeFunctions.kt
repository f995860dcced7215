/*
 * Type tests and value selection for the JMESPath runtime. IsTypeFunction compares the argument's
 * runtime type with the one type fixed by each subclass. to_boolean reads "true" and "false"
 * strings before falling back to the adapter's truth rule. case scans pairs in order and returns
 * the first match or a default.
 */
package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.jmespath.extension.math.MathUtils
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument

/** The is_* functions: whether the value is of one JSON type. */
abstract class IsTypeFunction(private val type: JmesPathType) : BaseFunction(ArgumentConstraints.anyValue()) {
    /**
     * The result is true only when typeOf matches the type passed to the constructor.
     */
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? =
        runtime.createBoolean(runtime.typeOf(arguments[0].value()) == type)
}

/**
 * Each subclass fixes one type and adds no code of its own.
 */
class IsNumberFunction : IsTypeFunction(JmesPathType.NUMBER)
class IsStringFunction : IsTypeFunction(JmesPathType.STRING)
class IsBooleanFunction : IsTypeFunction(JmesPathType.BOOLEAN)
class IsArrayFunction : IsTypeFunction(JmesPathType.ARRAY)
class IsObjectFunction : IsTypeFunction(JmesPathType.OBJECT)
class IsNullFunction : IsTypeFunction(JmesPathType.NULL)

/** to_boolean(v): the value's truth ("true"/"false" strings read as such; 0, "", [], {} and null are false). */
class ToBooleanFunction : BaseFunction(ArgumentConstraints.anyValue()) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val value = arguments[0].value()
        if (runtime.typeOf(value) == JmesPathType.STRING) {
            // The check ignores case, so "TRUE" and "False" count. Any other string falls through
            // to toBoolean below.
            when (runtime.toString(value)?.lowercase()) {
                "true" -> return runtime.createBoolean(true)
                "false" -> return runtime.createBoolean(false)
            }
        }
        // A null result from toBoolean is treated as false.
        return runtime.createBoolean(runtime.toBoolean(value) ?: false)
    }
}

/**
 * case(value, [[match, result], ...], default): the result of the first pair whose match equals
 * the value, else default (null without one).
 */
class CaseFunction : BaseFunction(
    ArgumentConstraints.anyValue(),
    ArgumentConstraints.arrayOf(ArgumentConstraints.typeOf(JmesPathType.ARRAY)),
    ArgumentConstraints.listOf(0, 1, ArgumentConstraints.anyValue())
) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val value = arguments[0].value()
        // Pairs are checked in order, so the first match wins over any later pair with the same
        // match value.
        for (pair in runtime.toList(arguments[1].value())) {
            val entry = runtime.toList(pair)
            // Entries with fewer than two items are skipped, and items after the second are
            // ignored.
            if (entry.size >= 2 && runtime.compare(entry[0], value) == 0) return entry[1]
        }
        // A missing default argument, or one whose value is null, gives the runtime's null value.
        return arguments.getOrNull(2)?.value() ?: runtime.createNull()
    }
}
