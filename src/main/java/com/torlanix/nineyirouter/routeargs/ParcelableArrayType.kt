/*
 * Describes a route argument that holds an array of one Parcelable type, stored with Bundle's
 * parcelable-array methods. The constructor checks the element class and resolves the matching JVM
 * array class. Equality, hashing and typeName all come from that array class. Default values
 * parsed from strings are not supported.
 */
package com.torlanix.nineyirouter.routeargs

import android.os.Bundle
import android.os.Parcelable

class ParcelableArrayType<D : Parcelable>(private val type: Class<D>) : RouteArgType<Array<D>?>(true) {
    private var arrayType: Class<Array<D>?>

    init {
        require(Parcelable::class.java.isAssignableFrom(type)) { "$type does not implement parcelable" }

        @Suppress("UNCHECKED_CAST")
        arrayType = try {
            // The JVM name for an object array is "[L" plus the element name plus ";", so an
            // element class com.x.Item resolves to Item[].
            Class.forName("[L${type.name};") as Class<Array<D>?>
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            // Two instances built for the same element class compare equal.
            other is ParcelableArrayType<*> && arrayType == other.arrayType
        }
    }

    override fun hashCode(): Int {
        return arrayType.hashCode()
    }

    override val typeName: String
        get() = arrayType.name

    override fun getJavaClass(): Class<Array<D>> = arrayType as Class<Array<D>>

    override fun putNull(bundle: Bundle, key: String) {
        bundle.putParcelableArray(key, null)
    }

    override fun readValue(bundle: Bundle, key: String): Array<D>? {
        return null
    }

    /**
     * The elements come back typed as Parcelable, not as D.
     */
    fun getParcelableArray(bundle: Bundle, key: String): Array<Parcelable>? {
        return bundle.getParcelableArray(key)
    }

    override fun parseValue(value: String): Array<D>? {
        throw UnsupportedOperationException("parcelable array don't support default value")
    }

    override fun putValue(bundle: Bundle, key: String, value: Array<D>?) {
        // Throws ClassCastException if value is not an instance of the array class; null passes.
        arrayType.cast(value)
        bundle.putParcelableArray(key, value)
    }
}
