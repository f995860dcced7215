/*
 * Converts the PromotionPrice fragment between JSON and the PromotionPrice data class. fromJson
 * collects the six selected fields in whatever order they arrive, and toJson writes them back in
 * the order of RESPONSE_NAMES. The two date fields go through the adapter registered for the
 * TimeStamp custom scalar.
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
 * Reads and writes the fields of the PromotionPrice fragment: fragment PromotionPrice on PromotionPrice { promotionEngineId memberCollectionId price startDateTime endDateTime label }
 */
object PromotionPriceImpl_ResponseAdapter {
  object PromotionPrice : Adapter<com.torlanix.graphql.api.fragment.PromotionPrice> {
    /**
     * Position in this list is the when index in fromJson, from 0 for promotionEngineId through 5
     * for label.
     */
    val RESPONSE_NAMES: List<String> = listOf("promotionEngineId", "memberCollectionId", "price", "startDateTime", "endDateTime", "label")

    /**
     * No field is required, so an empty JSON object yields a PromotionPrice with all six fields
     * null, and missingField is never called. Example: {"price":99.5,"label":"VIP"} gives
     * price=99.5, label="VIP" and nulls everywhere else.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.fragment.PromotionPrice {
      var _promotionEngineId: Int? = null
      var _memberCollectionId: String? = null
      var _price: Double? = null
      var _startDateTime: NyTimestamp? = null
      var _endDateTime: NyTimestamp? = null
      var _label: String? = null

      // Loops until selectName returns a value outside 0..5, which the else branch treats as the
      // end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _promotionEngineId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _memberCollectionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // Both date fields look up the TimeStamp adapter again on each read and wrap it with
          // nullable(), so a JSON null becomes null.
          3 -> _startDateTime = customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          4 -> _endDateTime = customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          5 -> _label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.torlanix.graphql.api.fragment.PromotionPrice(
        promotionEngineId = _promotionEngineId,
        memberCollectionId = _memberCollectionId,
        price = _price,
        startDateTime = _startDateTime,
        endDateTime = _endDateTime,
        label = _label
      )
    }

    /**
     * Emits every field, nulls included, without opening or closing an object; the caller owns the
     * surrounding beginObject and endObject.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.torlanix.graphql.api.fragment.PromotionPrice,
    ) {
      writer.name("promotionEngineId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.promotionEngineId)
      writer.name("memberCollectionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.memberCollectionId)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("startDateTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.startDateTime)
      writer.name("endDateTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.endDateTime)
      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
    }
  }
}
