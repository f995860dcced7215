/*
 * Connects route argument types to Android Bundle storage: each RouteArgType instance handles one
 * value type and can write it, write a null, read it back and, for most types, parse it from a
 * string. The companion object holds one shared instance for each scalar, array and string type.
 * Two lookups pick an instance, one from a type name string and one from a Java class. For any
 * other class they fall back to ParcelableType, ParcelableArrayType or SerializableType. A caller
 * resolves a type first, then fills a Bundle with putValue or parseAndPut and gets the value back
 * with readValue under the same key.
 */
package com.torlanix.nineyirouter.routeargs

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * T is the Kotlin value type; nullableAllowed is fixed per instance at construction and only
 * exposed through isNullableAllowed, while each subclass decides on its own what putNull does.
 */
abstract class RouteArgType<T : Any?>(private val nullableAllowed: Boolean) {
    companion object {
        /**
         * Stored with putInt; nullableAllowed is false and putNull throws, so an int argument
         * always holds a number.
         */
        val IntType: RouteArgType<Int> = object : RouteArgType<Int>(false) {
            
            override fun getJavaClass(): Class<Int> {
                return Int::class.java
            }

            override fun putValue(bundle: Bundle, key: String, value: Int) {
                bundle.putInt(key, value)
            }

            override fun putNull(bundle: Bundle, key: String) {
                throw IllegalArgumentException("integer can't put null value")
            }

            // Bundle.getInt returns 0 for a missing key, so a missing value and a stored 0 read
            // the same.
            override fun readValue(bundle: Bundle, key: String): Int {
                return bundle.getInt(key)
            }

            override fun parseValue(value: String): Int {
                // Hexadecimal values carry a "0x" prefix that has to be dropped before parsing.
                return if (value.startsWith("0x")) {
                    // For example "0x1F" becomes "1F" and parses to 31, while "0xFFFFFFFF"
                    // overflows Int and throws NumberFormatException; "0X1F" or "-0x1F" miss the
                    // prefix check, fall to the decimal branch and throw as well.
                    value.substring(2).toInt(radix = 16)
                } else value.toInt()
            }

            override val typeName: String
                get() = "integer"
        }

        /**
         * Nullable: putNull and putValue(null) both store a null IntArray, and readValue returns
         * null for that key as for a missing one.
         */
        val IntArrayType: RouteArgType<IntArray?> = object : RouteArgType<IntArray?>(true) {
            
            override fun getJavaClass(): Class<IntArray> {
                return IntArray::class.java
            }

            override fun putNull(bundle: Bundle, key: String) {
                bundle.putIntArray(key, null)
            }

            override fun readValue(bundle: Bundle, key: String): IntArray? {
                return bundle.getIntArray(key)
            }

            // Arrays have no string form, so parseAndPut on any array type throws before anything
            // is written to the Bundle.
            override fun parseValue(value: String): IntArray? {
                throw UnsupportedOperationException("arrays don't support default value")
            }

            override fun putValue(bundle: Bundle, key: String, value: IntArray?) {
                bundle.putIntArray(key, value)
            }

            override val typeName: String
                get() = "integer[]"
        }

        /**
         * Same contract as IntType with 64-bit storage through putLong and getLong; a missing key
         * reads as 0L.
         */
        val LongType: RouteArgType<Long> = object : RouteArgType<Long>(false) {
            
            override fun getJavaClass(): Class<Long> {
                return Long::class.java
            }

            override fun putValue(bundle: Bundle, key: String, value: Long) {
                bundle.putLong(key, value)
            }

            override fun putNull(bundle: Bundle, key: String) {
                throw IllegalArgumentException("integer can't put null value")
            }

            override fun readValue(bundle: Bundle, key: String): Long {
                return bundle.getLong(key)
            }

            override fun parseValue(value: String): Long {
                // Hexadecimal values carry a "0x" prefix that has to be dropped before parsing.
                return if (value.startsWith("0x")) {
                    // "0x7F" parses to 127; the decimal branch uses java.lang.Long.valueOf, which
                    // throws NumberFormatException on malformed text or values outside the long
                    // range.
                    java.lang.Long.valueOf(value.substring(2).toLong(radix = 16))
                } else java.lang.Long.valueOf(value)
            }

            override val typeName: String
                get() = "long"
        }

        val LongArrayType: RouteArgType<LongArray?> = object : RouteArgType<LongArray?>(true) {
            
            override fun getJavaClass(): Class<LongArray> {
                return LongArray::class.java
            }

            override fun putNull(bundle: Bundle, key: String) {
                bundle.putLongArray(key, null)
            }

            override fun readValue(bundle: Bundle, key: String): LongArray? {
                return bundle.getLongArray(key)
            }

            override fun parseValue(value: String): LongArray? {
                throw UnsupportedOperationException("arrays don't support default value")
            }

            override fun putValue(bundle: Bundle, key: String, value: LongArray?) {
                bundle.putLongArray(key, value)
            }

            override val typeName: String
                get() = "long[]"
        }

        val FloatType: RouteArgType<Float> = object : RouteArgType<Float>(false) {
            
            override fun getJavaClass(): Class<Float> {
                return Float::class.java
            }

            override fun putValue(bundle: Bundle, key: String, value: Float) {
                bundle.putFloat(key, value)
            }

            override fun putNull(bundle: Bundle, key: String) {
                throw IllegalArgumentException("integer can't put null value")
            }

            override fun readValue(bundle: Bundle, key: String): Float {
                return bundle.getFloat(key)
            }

            override fun parseValue(value: String): Float {
                // Accepts Java float literals such as "1.5" or "1e3" and throws
                // NumberFormatException otherwise; there is no hex branch here.
                return java.lang.Float.valueOf(value)
            }

            override val typeName: String
                get() = "float"
        }

        /**
         * Unlike the other arrays, the Kotlin-side type is a boxed Array<Float> while the Bundle
         * holds a primitive float[], so getJavaClass reports the boxed array class and the methods
         * below convert between the two.
         */
        val FloatArrayType: RouteArgType<Array<Float>?> = object : RouteArgType<Array<Float>?>(true) {
            
            override fun getJavaClass(): Class<Array<Float>> {
                return Array<Float>::class.java
            }

            override fun putNull(bundle: Bundle, key: String) {
                bundle.putFloatArray(key, null)
            }

            override fun readValue(bundle: Bundle, key: String): Array<Float>? {
                // A stored float[] of {1f, 2f} comes back as a new Array<Float> of 1f and 2f; a
                // null or missing entry stays null through the safe call.
                return bundle.getFloatArray(key)?.toTypedArray()
            }

            override fun parseValue(value: String): Array<Float>? {
                throw UnsupportedOperationException("arrays don't support default value")
            }

            override fun putValue(bundle: Bundle, key: String, value: Array<Float>?) {
                // Unboxed into a primitive FloatArray before storing; a null array is passed on as
                // null, which has the same effect as putNull.
                bundle.putFloatArray(key, value?.toFloatArray())
            }

            override val typeName: String
                get() = "float[]"
        }

        /**
         * Follows FloatType: decimal parsing only, no null, and 0.0 for a missing key.
         */
        val DoubleType: RouteArgType<Double> = object : RouteArgType<Double>(false) {
            
            override fun getJavaClass(): Class<Double> {
                return Double::class.java
            }

            override fun putValue(bundle: Bundle, key: String, value: Double) {
                bundle.putDouble(key, value)
            }

            override fun putNull(bundle: Bundle, key: String) {
                throw IllegalArgumentException("integer can't put null value")
            }

            override fun readValue(bundle: Bundle, key: String): Double {
                return bundle.getDouble(key)
            }

            override fun parseValue(value: String): Double {
                return java.lang.Double.valueOf(value)
            }

            override val typeName: String
                get() = "double"
        }

        val DoubleArrayType: RouteArgType<DoubleArray?> = object : RouteArgType<DoubleArray?>(true) {
            
            override fun getJavaClass(): Class<DoubleArray> {
                return DoubleArray::class.java
            }

            override fun putNull(bundle: Bundle, key: String) {
                bundle.putDoubleArray(key, null)
            }

            override fun readValue(bundle: Bundle, key: String): DoubleArray? {
                return bundle.getDoubleArray(key)
            }

            override fun parseValue(value: String): DoubleArray? {
                throw UnsupportedOperationException("arrays don't support default value")
            }

            override fun putValue(bundle: Bundle, key: String, value: DoubleArray?) {
                bundle.putDoubleArray(key, value)
            }

            override val typeName: String
                get() = "double[]"
        }

        /**
         * Rejects null like the numeric scalars and reads false for a missing key.
         */
        val BoolType: RouteArgType<Boolean> = object : RouteArgType<Boolean>(false) {
            
            override fun getJavaClass(): Class<Boolean> {
                return Boolean::class.java
            }

            override fun putValue(bundle: Bundle, key: String, value: Boolean) {
                bundle.putBoolean(key, value)
            }

            override fun putNull(bundle: Bundle, key: String) {
                throw IllegalArgumentException("integer can't put null value")
            }

            override fun readValue(bundle: Bundle, key: String): Boolean {
                return bundle.getBoolean(key)
            }

            override fun parseValue(value: String): Boolean {
                // Matching is exact and case-sensitive: "True", "1" or " true" all throw
                // IllegalArgumentException.
                return when (value) {
                    "true" -> true
                    "false" -> false
                    else -> throw IllegalArgumentException("boolean only accept \"true\" or \"false\"")
                }
            }

            override val typeName: String
                get() = "boolean"
        }

        val BoolArrayType: RouteArgType<BooleanArray?> = object : RouteArgType<BooleanArray?>(true) {
            
            override fun getJavaClass(): Class<BooleanArray> {
                return BooleanArray::class.java
            }

            override fun putNull(bundle: Bundle, key: String) {
                bundle.putBooleanArray(key, null)
            }

            override fun readValue(bundle: Bundle, key: String): BooleanArray? {
                return bundle.getBooleanArray(key)
            }

            override fun parseValue(value: String): BooleanArray? {
                throw UnsupportedOperationException("arrays don't support default value")
            }

            override fun putValue(bundle: Bundle, key: String, value: BooleanArray?) {
                bundle.putBooleanArray(key, value)
            }

            override val typeName: String
                get() = "boolean[]"
        }

        /**
         * Nullable, and the result both lookups return when no type is given.
         */
        val StringType: RouteArgType<String?> = object : RouteArgType<String?>(true) {
            
            override fun getJavaClass(): Class<String> {
                return String::class.java
            }

            override fun putNull(bundle: Bundle, key: String) {
                bundle.putString(key, null as String?)
            }

            override fun readValue(bundle: Bundle, key: String): String? {
                return bundle.getString(key)
            }

            // Returned unchanged, so an empty default string is stored as an empty string rather
            // than as null.
            override fun parseValue(value: String): String? {
                return value
            }

            override fun putValue(bundle: Bundle, key: String, value: String?) {
                bundle.putString(key, value)
            }

            override val typeName: String
                get() = "string"
        }

        val StringArrayType: RouteArgType<Array<String?>?> = object : RouteArgType<Array<String?>?>(true) {
            
            override fun getJavaClass(): Class<Array<String?>> {
                return Array<String?>::class.java
            }

            override fun putNull(bundle: Bundle, key: String) {
                bundle.putStringArray(key, null)
            }

            override fun readValue(bundle: Bundle, key: String): Array<String?>? {
                return bundle.getStringArray(key)
            }

            override fun parseValue(value: String): Array<String?>? {
                throw UnsupportedOperationException("arrays don't support default value")
            }

            override fun putValue(bundle: Bundle, key: String, value: Array<String?>?) {
                bundle.putStringArray(key, value)
            }

            override val typeName: String
                get() = "string[]"
        }

        // A type starting with "." is resolved relative to packageName; a "[]" suffix marks a Parcelable array.
        @Suppress("UNCHECKED_CAST")
        fun fromArgType(type: String?, packageName: String?): RouteArgType<*> {
            // Built-in names are compared first against each instance's typeName, so "integer"
            // yields IntType and "string[]" yields StringArrayType; any other non-empty name is
            // taken as a class name.
            return when (type) {
                IntType.typeName -> IntType
                IntArrayType.typeName -> IntArrayType
                LongType.typeName -> LongType
                LongArrayType.typeName -> LongArrayType
                FloatType.typeName -> FloatType
                FloatArrayType.typeName -> FloatArrayType
                DoubleType.typeName -> DoubleType
                DoubleArrayType.typeName -> DoubleArrayType
                BoolType.typeName -> BoolType
                BoolArrayType.typeName -> BoolArrayType
                StringType.typeName -> StringType
                StringArrayType.typeName -> StringArrayType
                null, "" -> StringType
                else -> {
                    try {
                        // With packageName "com.app", ".model.User" becomes "com.app.model.User";
                        // if packageName is null the leading dot stays and Class.forName below
                        // cannot find the class.
                        val typeFullName =
                            if (type.startsWith(".") && packageName != null)
                                packageName + type
                            else type

                        // The suffix is checked on the raw type and cut from the full name, so
                        // ".model.User[]" loads com.app.model.User.
                        val typeName = if (type.endsWith("[]"))
                            typeFullName.substring(0, typeFullName.length - 2)
                                else typeFullName

                        val clazz = Class.forName(typeName)
                        // Parcelable is checked before Serializable, so a class implementing both
                        // is treated as Parcelable; the "[]" suffix selects ParcelableArrayType,
                        // which receives the element class.
                        if (Parcelable::class.java.isAssignableFrom(clazz)) {
                            if (type.endsWith("[]")) {
                                ParcelableArrayType(clazz as Class<out Parcelable>)
                            } else {
                                ParcelableType(clazz)
                            }
                        } else if (Serializable::class.java.isAssignableFrom(clazz)) {
                            SerializableType(clazz)
                        } else {
                            throw IllegalArgumentException("$typeName is not be parcelable or serializable")
                        }
                    } catch (e: ClassNotFoundException) {
                        // The checked lookup failure is rethrown unchecked with the original as
                        // its cause.
                        throw RuntimeException(e)
                    }
                }
            }
        }

        /**
         * Resolves by exact Class equality against each built-in getJavaClass, then falls back to
         * Parcelable, Parcelable array or Serializable.
         */
        fun fromClassType(type: Class<*>?): RouteArgType<*> {
            @Suppress("UNCHECKED_CAST")
            return when (type) {
                // Int::class.java is the primitive int class, so a boxed java.lang.Integer class
                // does not match here and reaches the Serializable branch instead.
                IntType.getJavaClass() -> IntType
                IntArrayType.getJavaClass() -> IntArrayType
                LongType.getJavaClass() -> LongType
                LongArrayType.getJavaClass() -> LongArrayType
                FloatType.getJavaClass() -> FloatType
                FloatArrayType.getJavaClass() -> FloatArrayType
                DoubleType.getJavaClass() -> DoubleType
                DoubleArrayType.getJavaClass() -> DoubleArrayType
                BoolType.getJavaClass() -> BoolType
                BoolArrayType.getJavaClass() -> BoolArrayType
                StringType.getJavaClass() -> StringType
                StringArrayType.getJavaClass() -> StringArrayType
                null -> StringType
                else -> {
                    try {
                        val typeName = type
                        // A Parcelable class matches first; an array class reaches
                        // ParcelableArrayType only when its component type is Parcelable, and that
                        // type is given the component class, not the array class.
                        if (Parcelable::class.java.isAssignableFrom(typeName)) {
                            ParcelableType(typeName)
                        } else if (typeName.isArray &&
                            Parcelable::class.java.isAssignableFrom(requireNotNull(typeName.componentType))
                        ) {
                            ParcelableArrayType(typeName.componentType as Class<out Parcelable>)
                        } else if (Serializable::class.java.isAssignableFrom(typeName)) {
                            // Any other Serializable class becomes SerializableType, including
                            // arrays, since Java arrays are Serializable.
                            SerializableType(typeName)
                        } else {
                            throw IllegalArgumentException("$type is not be parcelable or serializable")
                        }
                    } catch (e: ClassNotFoundException) {
                        throw RuntimeException(e)
                    }
                }
            }
        }
    }

    /**
     * Also the key fromArgType matches against and the text toString returns, so each built-in
     * instance needs a distinct name.
     */
    abstract val typeName: String

    /**
     * The non-null class fromClassType compares against; for the scalar types this is the
     * primitive class.
     */
    abstract fun getJavaClass(): Class<T & Any>

    /**
     * False for the five scalar types, true for the array types and StringType.
     */
    fun isNullableAllowed(): Boolean {
        return nullableAllowed
    }

    abstract fun putValue(bundle: Bundle, key: String, value: T)

    /**
     * Uses the Bundle getter that pairs with the setter in putValue, so it must be called with the
     * same type that wrote the key.
     */
    abstract fun readValue(bundle: Bundle, key: String): T

    /**
     * Scalar types throw IllegalArgumentException here instead of writing anything.
     */
    abstract fun putNull(bundle: Bundle, key: String)

    /**
     * Parses first and writes only if parsing succeeds, so malformed text leaves the Bundle
     * untouched; the parsed value is returned for the caller to reuse.
     */
    fun parseAndPut(bundle: Bundle, key: String, value: String): T {
        val parsedValue = parseValue(value)
        putValue(bundle, key, parsedValue)
        return parsedValue
    }

    /**
     * Turns a default-value string into T; array types always throw, and scalar types throw on
     * malformed text.
     */
    abstract fun parseValue(value: String): T

    /**
     * Prints the type name, e.g. "long[]" for LongArrayType.
     */
    override fun toString(): String {
        return typeName
    }
}
