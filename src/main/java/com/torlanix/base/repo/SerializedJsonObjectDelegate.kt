/*
 * Adds JSON conversion on top of any string-valued property delegate. A read parses the wrapped
 * delegate's string with Gson into the given Type. A write serializes the value with Gson and
 * hands the string to the wrapped delegate.
 */
package com.torlanix.base.repo

import com.google.gson.Gson

import java.lang.reflect.Type

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SerializedJsonObjectDelegate<T>(
    private val readWriteDelegate: ReadWriteProperty<Any?, String>,
    private val type: Type
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val value = readWriteDelegate.getValue(thisRef, property)
        // type must be the full generic type, such as a TypeToken's type, or generic contents come
        // back as Gson's default maps and lists.
        return Gson().fromJson(value, type)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val json = Gson().toJson(value)
        readWriteDelegate.setValue(thisRef, property, json)
    }
}
