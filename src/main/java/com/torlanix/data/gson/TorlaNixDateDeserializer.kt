/*
 * Splits a web API date string into its millisecond count and zone offset, and keeps the raw text
 * alongside them.
 */
package com.torlanix.data.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.torlanix.data.model.gson.TorlanixDate
import java.lang.reflect.Type

/**
 * Reads a web API date, either "/Date(1577808000000+0800)/" or a bare number of milliseconds.
 */
class TorlaNixDateDeserializer : JsonDeserializer<TorlanixDate> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TorlanixDate? {
        if (json == null || json.isJsonNull) return null
        val raw = json.asString
        // For "/Date(1577808000000+0800)/" the match yields "1577808000000" and "+0800". A bare
        // number gives an empty zone, and text with no digits keeps both parts empty.
        val match = DATE_PATTERN.find(raw) ?: return TorlanixDate(raw, "", "")
        return TorlanixDate(raw, match.groupValues[1], match.groupValues[2])
    }

    private companion object {
        val DATE_PATTERN = Regex("(-?\\d+)([+-]\\d{4})?")
    }
}
