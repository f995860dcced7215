package com.quasatra.app.morpheus.nativejmespath.core

/**
 * A compiled JMESPath expression, searched against a value of the runtime's type.
 */
fun interface Expression<T> {
    fun search(input: T): T
}

class JmesPathException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
