/*
 * A sorted map that throws on a repeated key instead of replacing the stored value.
 */
package com.torlanix.nineyirouter.utils

import java.util.TreeMap

internal class UniqueKeyTreeMap<K, V> :
    TreeMap<K, V>() {

    /**
     * This is read only when a duplicate key is put, with the key filling its format slot.
     */
    lateinit var messageFormat: String

    override fun put(key: K, value: V): V? {
        if (containsKey(key)) {
            throw RuntimeException(
                String.format(
                    messageFormat,
                    key
                )
            )
        }

        return super.put(key, value)
    }
}
