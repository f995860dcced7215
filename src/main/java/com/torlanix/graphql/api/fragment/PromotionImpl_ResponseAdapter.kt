/*
 * Converts the Promotion fragment between JSON and the Promotion data class. fromJson fills one
 * local per selected field as names arrive in any order, then builds the object, requiring only
 * id. toJson writes all nine fields back in the fixed order of RESPONSE_NAMES. The two TimeStamp
 * fields go through the custom scalar adapter registered in customScalarAdapters for that schema
 * type.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.torlanix.data.bffmodel.scalar.NyBffJson
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.type.JSON
import com.torlanix.graphql.api.type.TimeStamp

/**
 * Reads and writes the fields of the Promotion fragment: fragment Promotion on Promotion { description endTime id name promotionConditionDiscountType promotionConditionType rules startTime isPromotionEngine }
 */
object PromotionImpl_ResponseAdapter {
  object Promotion : Adapter<com.torlanix.graphql.api.fragment.Promotion> {
    /**
     * Index i in this list is case i in fromJson's when, so reordering or inserting a name would
     * shift every later field onto the wrong variable.
     */
    val RESPONSE_NAMES: List<String> = listOf("description", "endTime", "id", "name", "promotionConditionDiscountType", "promotionConditionType", "rules", "startTime", "isPromotionEngine")

    /**
     * All locals start null, so a field missing from the JSON stays null, and a name seen twice
     * keeps its last value. Example: {"id":5,"name":"Sale"} sets _id=5 and _name="Sale", which
     * yields Promotion(id=5, name="Sale") with the other seven fields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.fragment.Promotion {
      var _description: String? = null
      var _endTime: NyTimestamp? = null
      var _id: Int? = null
      var _name: String? = null
      var _promotionConditionDiscountType: String? = null
      var _promotionConditionType: String? = null
      var _rules: List<String?>? = null
      var _startTime: NyTimestamp? = null
      var _isPromotionEngine: Boolean? = null

      // Runs until selectName returns an index outside 0..8, which the else branch turns into the
      // loop exit.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The adapter is looked up by the TimeStamp schema type on each read, and nullable()
          // lets a JSON null through as null.
          1 -> _endTime = customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _promotionConditionDiscountType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _promotionConditionType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads an array of nullable strings, and the outer nullable() allows the whole
          // rules value to be null.
          6 -> _rules = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          7 -> _startTime = customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          8 -> _isPromotionEngine = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id has no fallback: if it never arrived, missingField is reached and parsing fails with an
      // error naming id instead of returning a Promotion.
      return com.torlanix.graphql.api.fragment.Promotion(
        description = _description,
        endTime = _endTime,
        id = _id ?: missingField(reader, "id"),
        name = _name,
        promotionConditionDiscountType = _promotionConditionDiscountType,
        promotionConditionType = _promotionConditionType,
        rules = _rules,
        startTime = _startTime,
        isPromotionEngine = _isPromotionEngine
      )
    }

    /**
     * Writes only name/value pairs, with no beginObject or endObject, so the caller must have
     * opened the enclosing object; null fields are still written by name.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.torlanix.graphql.api.fragment.Promotion,
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("endTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.endTime)
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("promotionConditionDiscountType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.promotionConditionDiscountType)
      writer.name("promotionConditionType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.promotionConditionType)
      writer.name("rules")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.rules)
      writer.name("startTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.startTime)
      writer.name("isPromotionEngine")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPromotionEngine)
    }
  }
}
