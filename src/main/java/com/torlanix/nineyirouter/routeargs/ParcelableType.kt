/*
 * Describes a route argument holding a single Parcelable, checked at construction, compared and
 * hashed by its class, and stored with putParcelable.
 */
package com.torlanix.nineyirouter.routeargs

import android.os.Bundle
import android.os.Parcelable

class ParcelableType<D>(private val type: Class<D>) : RouteArgType<D>(true) {
    init {
        require(Parcelable::class.java.isAssignableFrom(type)) { "$type does not implement parcelable" }
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            other is ParcelableType<*> && type == other.type
        }
    }

    fun type(): Class<D> {
        return type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun readValue(bundle: Bundle, key: String): D {
        // A missing key gives null, and the generic cast does no runtime check, so a wrong type
        // only fails where the value is used.
        return bundle.get(key) as D
    }

    override val typeName: String
        get() = type.name

    override fun getJavaClass(): Class<D & Any> = type as Class<D & Any>

    override fun parseValue(value: String): D {
        throw UnsupportedOperationException("parcelable don't support default value")
    }

    override fun putValue(bundle: Bundle, key: String, value: D) {
        // The nullable cast lets a null value through and stores it as null.
        bundle.putParcelable(key, value as Parcelable?)
    }

    override fun putNull(bundle: Bundle, key: String) {
        bundle.putParcelable(key, null)
    }
}
