/*
 * Describes a Serializable class as a route argument type. The constructor rejects any class that
 * does not implement Serializable, and values go in and out through Bundle's serializable methods.
 * Equality and hash depend only on the wrapped class, so two instances built for the same class
 * compare equal.
 */
package com.torlanix.nineyirouter.routeargs

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@StabilityInferred(parameters = 0)
public class SerializableType<D>
(
    internal val type: Class<D>,
) : RouteArgType<D>(true) {

    init {
        require(Serializable::class.java.isAssignableFrom(type)) {
            "$type does not implement serializable"
        }
    }

    override fun getJavaClass(): Class<D & Any> {
        return this.type as Class<D & Any>
    }

    override fun equals(other: Any?): Boolean {
        val isEqual: Boolean = if (this === other) {
            true
        } else if (other != null && SerializableType::class.java == other.javaClass) {
            this.type == (other as SerializableType<*>).type
        } else {
            false
        }
        return isEqual
    }

    override fun hashCode(): Int {
        return this.type.hashCode()
    }

    override val typeName: String
        get() = this.type.name

    override fun putValue(bundle: Bundle, key: String, value: D) {
        bundle.putSerializable(key, value as Serializable?)
    }

    override fun putNull(bundle: Bundle, key: String) {
        bundle.putSerializable(key, null as Serializable?)
    }

    override fun readValue(bundle: Bundle, key: String): D {
        // A missing key and a stored null both yield null, which is then cast unchecked to D.
        return bundle.getSerializable(key) as D
    }

    /**
     * Default values given as text cannot be parsed, so any call throws.
     */
    override fun parseValue(value: String): D {
        throw UnsupportedOperationException("parcelable don't support default value")
    }
}
