package com.quasatra.app.morpheus.nativejmespath.core

import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionRegistry

/**
 * The runtime-independent part of an [Adapter]: compiling, comparing and the derived accessors.
 * A subclass supplies how values of its JSON representation are read and built.
 */
abstract class BaseRuntime<T>(private val configuration: RuntimeConfiguration) : Adapter<T> {

    constructor() : this(RuntimeConfiguration.defaultConfiguration())

    override fun compile(expression: String?): Expression<T>? {
        if (expression == null) return null
        val node = JmesPathParser(expression, this).parse()
        return Expression { input -> node.evaluate(this, input) }
    }

    override fun functionRegistry(): FunctionRegistry = configuration.functionRegistry()

    override fun getProperty(value: T?, name: String): T {
        if (value == null) return createNull()
        return getProperty(value, createString(name))
    }

    /**
     * Numbers compare by value, strings by their characters; other equal values give 0 and unequal
     * ones a non-zero that orders nothing in particular.
     */
    override fun compare(value1: T, value2: T): Int {
        val type1 = typeOf(value1)
        val type2 = typeOf(value2)
        if (type1 == type2) {
            when (type1) {
                JmesPathType.NUMBER -> return toNumber(value1)!!.toDouble().compareTo(toNumber(value2)!!.toDouble())
                JmesPathType.STRING -> return toString(value1)!!.compareTo(toString(value2)!!)
                JmesPathType.BOOLEAN -> return toBoolean(value1)!!.compareTo(toBoolean(value2)!!)
                JmesPathType.NULL -> return 0
                JmesPathType.ARRAY -> {
                    val list1 = toList(value1)
                    val list2 = toList(value2)
                    if (list1.size != list2.size) return -1
                    return if (list1.indices.all { compare(list1[it], list2[it]) == 0 }) 0 else -1
                }
                JmesPathType.OBJECT -> {
                    val names1 = getPropertyNames(value1).map { toString(it) }.toSet()
                    val names2 = getPropertyNames(value2).map { toString(it) }.toSet()
                    if (names1 != names2) return -1
                    return if (names1.all { compare(getProperty(value1, it!!), getProperty(value2, it)) == 0 }) 0 else -1
                }
            }
        }
        return -1
    }
}
