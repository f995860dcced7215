/*
 * Reads and writes the JSON response of Android_salePage_realtime_infoQuery as nested model
 * objects. Data holds an optional salePage. That salePage holds optional realTimeData prices and
 * status, plus an optional list of sellingQty entries, each with an optional stockQty. Parsing
 * starts at Data, and each level hands its nested object to the next adapter through obj(), which
 * opens and closes the JSON object around the inner fromJson or toJson call. No adapter keeps
 * state between calls, and every field here is nullable, so an absent key leaves its field null.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.Android_salePage_realtime_infoQuery

public object Android_salePage_realtime_infoQuery_ResponseAdapter {

  public object Data : Adapter<Android_salePage_realtime_infoQuery.Data> {
    /**
     * Key order matters: selectName returns a position in this list, and fromJson maps position 0
     * to salePage, so this list and the when branches must change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "salePage"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_salePage_realtime_infoQuery.Data {
      var salePage: Android_salePage_realtime_infoQuery.SalePage? = null

      // Reads keys until selectName gives no index in RESPONSE_NAMES; a key that appears twice
      // keeps its last value, and a missing key leaves salePage null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> salePage = SalePage.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePage_realtime_infoQuery.Data(
        salePage = salePage
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_salePage_realtime_infoQuery.Data) {
      // The key is always written, so a null salePage comes out as "salePage": null rather than
      // being left out.
      writer.name("salePage")
      SalePage.obj().nullable().toJson(writer, customScalarAdapters, value.salePage)
    }
  }

  public object RealTimeData : Adapter<Android_salePage_realtime_infoQuery.RealTimeData> {
    /**
     * Indices 0 to 6 in fromJson follow this order; for example a key "minSuggestPrice" yields
     * index 3 and fills minSuggestPrice.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "suggestPrice",
      "price",
      "minPrice",
      "minSuggestPrice",
      "maxPrice",
      "maxSuggestPrice",
      "statusDef"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_salePage_realtime_infoQuery.RealTimeData {
      var suggestPrice: Double? = null
      var price: Double? = null
      var minPrice: Double? = null
      var minSuggestPrice: Double? = null
      var maxPrice: Double? = null
      var maxSuggestPrice: Double? = null
      var statusDef: String? = null

      // All seven values start null and only keys that arrive are filled, so a response carrying
      // just "price": 12.5 gives a RealTimeData with price 12.5 and the other six fields null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> suggestPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> minPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> minSuggestPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> maxPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> maxSuggestPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> statusDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePage_realtime_infoQuery.RealTimeData(
        suggestPrice = suggestPrice,
        price = price,
        minPrice = minPrice,
        minSuggestPrice = minSuggestPrice,
        maxPrice = maxPrice,
        maxSuggestPrice = maxSuggestPrice,
        statusDef = statusDef
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_salePage_realtime_infoQuery.RealTimeData) {
      // Writes all seven keys in list order, whatever order they were read in, null values
      // included.
      writer.name("suggestPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.suggestPrice)

      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)

      writer.name("minPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.minPrice)

      writer.name("minSuggestPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.minSuggestPrice)

      writer.name("maxPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxPrice)

      writer.name("maxSuggestPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxSuggestPrice)

      writer.name("statusDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.statusDef)
    }
  }

  public object SalePage : Adapter<Android_salePage_realtime_infoQuery.SalePage> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "realTimeData",
      "sellingQty"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_salePage_realtime_infoQuery.SalePage {
      var realTimeData: Android_salePage_realtime_infoQuery.RealTimeData? = null
      var sellingQty: List<Android_salePage_realtime_infoQuery.SellingQty?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> realTimeData = RealTimeData.obj().nullable().fromJson(reader, customScalarAdapters)
          // The chain allows nulls at two levels: the whole list may be null, and each element may
          // be null. For example, [{"stockQty": 5}, null] gives a two-element list whose second
          // entry is null, while a JSON null gives a null list.
          1 -> sellingQty = SellingQty.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePage_realtime_infoQuery.SalePage(
        realTimeData = realTimeData,
        sellingQty = sellingQty
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_salePage_realtime_infoQuery.SalePage) {
      writer.name("realTimeData")
      RealTimeData.obj().nullable().toJson(writer, customScalarAdapters, value.realTimeData)

      writer.name("sellingQty")
      // Writes the list back with the same two null levels, so a null element stays a null entry
      // in the array.
      SellingQty.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.sellingQty)
    }
  }

  public object SellingQty : Adapter<Android_salePage_realtime_infoQuery.SellingQty> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "stockQty"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_salePage_realtime_infoQuery.SellingQty {
      var stockQty: Int? = null

      // stockQty is read as a nullable Int, so a JSON null and a missing key both give null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> stockQty = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePage_realtime_infoQuery.SellingQty(
        stockQty = stockQty
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_salePage_realtime_infoQuery.SellingQty) {
      writer.name("stockQty")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.stockQty)
    }
  }
}
