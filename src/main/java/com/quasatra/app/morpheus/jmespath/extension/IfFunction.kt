/*
 * Chooses between two values by a boolean and takes the name "if_". A true condition returns the
 * second argument's value, and a false one returns the third's.
 */
package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument

/**
 * if 函数，简化if表达式
 */
class IfFunction : BaseFunction(
    "if_",
    ArgumentConstraints.typeOf(JmesPathType.BOOLEAN),
    ArgumentConstraints.anyValue(),
    ArgumentConstraints.anyValue()
) {
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        // When toBoolean gives null, the result is a JMESPath null and neither branch is returned.
        val condition = runtime.toBoolean(arguments[0].value()) ?: return runtime.createNull()

        return if (condition) {
            arguments[1].value()
        } else {
            arguments[2].value()
        }
    }
}
