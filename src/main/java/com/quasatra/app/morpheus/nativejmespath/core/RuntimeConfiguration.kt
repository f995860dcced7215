/*
 * Holds the function registry that a runtime uses. The Builder starts from the shared default
 * registry, so a caller sets a registry only to replace it, and `defaultConfiguration` is what an
 * untouched Builder builds.
 */
package com.quasatra.app.morpheus.nativejmespath.core

import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionRegistry

/**
 * What a runtime is set up with: the functions that expressions can call.
 */
class RuntimeConfiguration private constructor(private val functionRegistry: FunctionRegistry) {

    fun functionRegistry(): FunctionRegistry = functionRegistry

    class Builder {
        private var functionRegistry: FunctionRegistry = FunctionRegistry.defaultRegistry()

        /**
         * Each call overwrites the registry, so the last one before `build` wins.
         */
        fun withFunctionRegistry(registry: FunctionRegistry): Builder = apply { functionRegistry = registry }

        fun build(): RuntimeConfiguration = RuntimeConfiguration(functionRegistry)
    }

    companion object {
        @JvmStatic
        fun defaultConfiguration(): RuntimeConfiguration = Builder().build()
    }
}
