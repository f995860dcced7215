package com.torlanix.data.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.torlanix.promote.ConditionTypeEnum
import java.lang.reflect.Type

/**
 * Reads a promotion condition type sent as its number or as its name (unknown ones become
 * Unknown) and writes it back as its number.
 */
class ConditionTypeEnumAdapter : JsonDeserializer<ConditionTypeEnum>, JsonSerializer<ConditionTypeEnum> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ConditionTypeEnum {
        val primitive = json?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive ?: return ConditionTypeEnum.Unknown
        if (primitive.isNumber) return ConditionTypeEnum.from(primitive.asInt)
        return ConditionTypeEnum.values().firstOrNull { it.name == primitive.asString } ?: ConditionTypeEnum.Unknown
    }

    override fun serialize(src: ConditionTypeEnum, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonPrimitive(src.toInt())
}
