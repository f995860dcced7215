/*
 * Lets Room store a nullable event-data list as one JSON text column via Gson; null stays null in
 * both directions.
 */
package com.torlanix.core.database.room.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torlanix.core.model.AgathaEventData

internal class AgathaEventDataListConverter {

    @TypeConverter
    fun toJsonString(value: List<AgathaEventData>?): String? {
        return value?.let { Gson().toJson(value) }
    }

    @TypeConverter
    fun toAgathaEventDataList(value: String?): List<AgathaEventData>? {
        return value?.let {
            // The anonymous TypeToken keeps the element type, so Gson builds AgathaEventData items
            // rather than generic maps.
            Gson().fromJson(it, object : TypeToken<List<AgathaEventData>>() {}.type)
        }
    }
}
