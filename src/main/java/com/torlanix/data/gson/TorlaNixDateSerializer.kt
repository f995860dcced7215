/*
 * Builds a date's JSON string from only its timeStamp and timezone; no other field of TorlanixDate
 * is written.
 */
package com.torlanix.data.gson

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.torlanix.data.model.gson.TorlanixDate
import java.lang.reflect.Type

/**
 * Writes a date back in the web API's "/Date(millis+zone)/" form.
 */
class TorlaNixDateSerializer : JsonSerializer<TorlanixDate> {
    /**
     * A timeStamp of "1577808000000" with timezone "+0800" gives "/Date(1577808000000+0800)/". An
     * empty timezone gives "/Date(1577808000000)/".
     */
    override fun serialize(src: TorlanixDate, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonPrimitive("/Date(" + src.timeStamp + src.timezone + ")/")
}
