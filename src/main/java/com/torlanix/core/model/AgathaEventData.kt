/*
 * Holds one keyed event value that Gson writes under fixed JSON names, and create fills at most
 * one typed slot.
 */
package com.torlanix.core.model

import com.google.gson.annotations.SerializedName

data class AgathaEventData(
    @SerializedName("key")
    private val key: String,
    @SerializedName("stringValue")
    private val stringValue: String? = null,
    @SerializedName("intValue")
    private val intValue: Int? = null,
    @SerializedName("doubleValue")
    private val doubleValue: Double? = null,
) {
    companion object {
        fun create(key: String, value: Any?): AgathaEventData {
            // A Float is widened into doubleValue. Any other non-null value, such as a Long 5,
            // becomes stringValue "5". A null value leaves every slot null.
            return when (value) {
                is Int -> AgathaEventData(key = key, intValue = value)
                is Float -> AgathaEventData(key = key, doubleValue = value.toDouble())
                is Double -> AgathaEventData(key = key, doubleValue = value)
                is String -> AgathaEventData(key = key, stringValue = value)
                else -> AgathaEventData(key = key, stringValue = value?.toString())
            }
        }
    }
}
