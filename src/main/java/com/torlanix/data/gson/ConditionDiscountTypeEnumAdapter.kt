/*
 * One Gson adapter converts ConditionDiscountTypeEnum in both directions, using the constant's
 * name as the JSON string in each.
 */
package com.torlanix.data.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.torlanix.promote.ConditionDiscountTypeEnum
import java.lang.reflect.Type

/**
 * Reads a promotion discount type by its name (unknown ones become Unknown) and writes its name.
 */
class ConditionDiscountTypeEnumAdapter : JsonDeserializer<ConditionDiscountTypeEnum>, JsonSerializer<ConditionDiscountTypeEnum> {
    /**
     * Anything that is not a JSON primitive, JSON null included, reaches from as null. A number
     * primitive is passed on in its string form.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ConditionDiscountTypeEnum =
        ConditionDiscountTypeEnum.from(json?.takeIf { it.isJsonPrimitive }?.asString)

    /**
     * Writes the constant's declared name as a JSON string.
     */
    override fun serialize(src: ConditionDiscountTypeEnum, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonPrimitive(src.name)
}
