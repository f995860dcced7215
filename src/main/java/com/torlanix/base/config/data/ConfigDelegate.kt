/*
 * Property delegate that serves a value computed lazily on first read. A later assignment replaces
 * it only when the value is non-null and passes additionalCondition; rejected assignments are
 * silently dropped.
 */
package com.torlanix.base.config.data

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class ConfigDelegate<T>(
    private val lazyInitializer: Lazy<T>,
    private val additionalCondition: (T) -> Boolean = { true }
) : ReadWriteProperty<Any?, T> {

    private var cachedValue: T? = null

    private fun computeValue(): T? {
        return lazyInitializer.value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Example: with additionalCondition { it > 0 }, assigning -1 keeps whatever value was
        // cached before.
        if (value != null && this.additionalCondition(value)) {
            this.cachedValue = value
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (this.cachedValue == null) {
            this.cachedValue = computeValue()
        }
        @Suppress("UNCHECKED_CAST")
        return cachedValue as T
    }
}
