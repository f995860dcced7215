/*
 * Reads and writes route arguments in a Bundle, picking a RouteArgType from the Java class.
 * requireArg fails on a missing or null value, getArgOrNull returns null instead, and putArg
 * writes the value or, when it is null, the given default.
 */
package com.torlanix.nineyirouter.routeargs

import android.os.Bundle
import android.os.Parcelable

/**
 * Using [classType] to identify to get data from [Bundle]
 * @param parcelArrayAction only used when check [Parcelable] type.
 */
fun <T> Bundle.requireArg(
    classType: Class<T>,
    argName: String,
    parcelArrayAction: ((Array<Parcelable>) -> T)? = null,
): T {
    val type = RouteArgType.fromClassType(classType)
    // Parcelable arrays come back as Array<Parcelable> and need parcelArrayAction to become T;
    // with no action given, the value is null.
    val value: T? = when (type) {
        is ParcelableArrayType<*> ->
            type.getParcelableArray(this, argName)?.let { parcelArrayAction?.invoke(it) }

        else -> type.readValue(this, argName) as T
    }
    // The value is read before the key check, so an absent key is reported as missing while a
    // present key holding null is reported as null.
    return when {
        containsKey(argName) -> {
            value ?: throw IllegalArgumentException(
                "required argument $argName should not be null ",
            )
        }

        else -> throw IllegalArgumentException("required argument $argName is missing ")
    }
}

/** Return value, if value cannot found return null. */
fun <T> Bundle.getArgOrNull(
    classType: Class<T>,
    argName: String,
    parcelArrayAction: ((Array<Parcelable>) -> T)? = null,
): T? {
    val type = RouteArgType.fromClassType(classType)
    return when (type) {
        is ParcelableArrayType<*> ->
            type.getParcelableArray(this, argName)?.let { parcelArrayAction?.invoke(it) }

        else -> type.readValue(this, argName) as T
    }
}

fun <T> Class<T>.putArg(
    bundle: Bundle,
    value: T?,
    argName: String,
    defaultValue: T? = null,
) {
    // The cast lets a null value reach putValue when both value and defaultValue are null.
    val type = RouteArgType.fromClassType(this) as RouteArgType<T?>
    type.putValue(bundle, argName, value ?: defaultValue)
}
