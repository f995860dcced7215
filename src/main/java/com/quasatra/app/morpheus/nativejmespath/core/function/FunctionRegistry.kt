package com.quasatra.app.morpheus.nativejmespath.core.function

/**
 * The functions a runtime can call, by name. [extend] gives a new registry; a function of the same
 * name as an existing one replaces it there.
 */
class FunctionRegistry(functions: List<BaseFunction>) {

    constructor(vararg functions: BaseFunction) : this(functions.toList())

    private val functions: Map<String, BaseFunction> = functions.associateBy { it.name() }

    fun getFunction(name: String): BaseFunction? = functions[name]

    fun extend(vararg added: BaseFunction): FunctionRegistry = FunctionRegistry(functions.values + added)

    companion object {
        private val DEFAULT = FunctionRegistry(BuiltinFunctions.all())

        /** The functions of the JMESPath specification. */
        @JvmStatic
        fun defaultRegistry(): FunctionRegistry = DEFAULT
    }
}
