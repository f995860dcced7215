/*
 * Declares what the expression engine needs from one JSON representation. BaseRuntime builds
 * compile and compare on top of it. The parser's Node tree reads values through typeOf, toList and
 * getProperty, and builds its results with the create methods.
 */
package com.quasatra.app.morpheus.nativejmespath.core

import com.quasatra.app.morpheus.nativejmespath.core.function.FunctionRegistry

/**
 * Compiles expressions for a runtime.
 */
interface JmesPath<T> {
    fun compile(expression: String?): Expression<T>?
}

/**
 * What the interpreter and the functions need to read and build values of one JSON representation.
 */
interface Adapter<T> : JmesPath<T>, Comparator<T> {
    fun parseString(str: String): T
    fun toList(value: T?): List<T>
    /**
     * The result is nullable, but every Node treats only true as truthy, so null counts as false.
     */
    fun isTruthy(value: T?): Boolean?
    fun toBoolean(value: T?): Boolean?
    fun typeOf(value: T?): JmesPathType
    fun toString(value: T?): String?
    fun toNumber(value: T?): Number?
    fun getProperty(value: T, name: T): T
    /**
     * BaseRuntime answers a null value with createNull; otherwise it makes name a runtime string
     * and calls the two-value form.
     */
    fun getProperty(value: T?, name: String): T
    fun getPropertyNames(value: T?): Collection<T>
    fun createNull(): T
    fun createArray(elements: Collection<T>?): T
    fun createString(str: String?): T
    fun createBoolean(b: Boolean?): T
    fun createObject(obj: Map<T, T>?): T
    fun createNumber(n: Double?): T
    fun createNumber(n: Long?): T
    fun createNumber(n: Number?): T
    fun insertToArray(element: T, index: Int, value: T): T
    fun putElementToJsonObject(obj: T, key: String, value: T): T
    fun functionRegistry(): FunctionRegistry
}
