package com.quasatra.app.morpheus.nativejmespath.core

/**
 * The JSON types that JMESPath expressions and functions tell apart.
 */
enum class JmesPathType(private val typeName: String) {
    NUMBER("number"),
    STRING("string"),
    BOOLEAN("boolean"),
    ARRAY("array"),
    OBJECT("object"),
    NULL("null");

    override fun toString(): String = typeName
}
