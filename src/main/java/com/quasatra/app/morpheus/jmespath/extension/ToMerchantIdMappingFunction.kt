package com.quasatra.app.morpheus.jmespath.extension

import com.quasatra.app.morpheus.jmespath.core.function.ArgumentConstraints
import com.quasatra.app.morpheus.nativejmespath.core.Adapter
import com.quasatra.app.morpheus.nativejmespath.core.JmesPathType
import com.quasatra.app.morpheus.nativejmespath.core.function.BaseFunction
import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionArgument

@Deprecated(message = "Deprecated from F2E")
class ToMerchantIdMappingFunction : BaseFunction(
    ArgumentConstraints.typeOf(JmesPathType.STRING)
) {
    /**
     * The input has the form "a:b:c" and is looked up through three nested levels of
     * merchantIdMap. A missing level gives null.
     */
    override fun <T> callFunction(runtime: Adapter<T>, arguments: List<FunctionArgument<T>>): T? {
        val data = runtime.toString(arguments[0].value()) ?: return runtime.createNull()
        val paths = data.split(":")
        // If there are fewer than three segments, paths[1] or paths[2] throws, and the catch turns
        // that into null.
        return try {
            runtime.createString(merchantIdMap[paths[0]]?.get(paths[1])?.get(paths[2]))
        } catch (e: Exception) {
            runtime.createNull()
        }
    }
}

/**
 * Merchant ids by "a:b:c" path segments. The table was served with the deprecated front-end
 * script and is not part of this tree, so it is empty and every lookup gives null.
 */
internal val merchantIdMap: Map<String, Map<String, Map<String, String>>> = emptyMap()
